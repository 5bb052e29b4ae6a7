/*
 * Runs a swarm search in a Swing window, sharing state through static fields of P and of the
 * Under, Upper, Result and log panels. The constructor copies defaults into P, builds the panels,
 * registers itself as listener and initializes the population. A reset reads the text fields into
 * P, clears the counters, rebuilds the population and sets exe_ok to 1, and only then does Start
 * launch a Count thread. Count steps one generation at a time with the model chosen by Model_NO
 * and waits for the Swing thread to run Reprint, which latches the first time the best value comes
 * within delta_kotae of KOTAE. The run stops on terminate, on a find or on the evaluation budget,
 * as chosen by END, or at G_MAX.
 */
package main;

import draw.Draw_R;

import file.File1;

import function.Func_R;

import in.Ind_view;
import in.Result;
import in.Under;
import in.Upper;
import in.log;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

import para.P;

import pso.pso_alg;

public class Main_pso extends JFrame implements ActionListener,ItemListener,AdjustmentListener{

	/**
	 * Copied into P.Ob and sizes the label grid: 20 gives Ob/10 = 2 rows of 10.
	 */
	public int Ob=20;
	/**
	 * The five defaults below are copied into P by the constructor; later runs take their values
	 * from the text fields instead.
	 */
	public static int G_MAX_R=50000;
	public static int H_max_R=250000;
	public static double S_R = 0.7;
	public static double CR_R = 0.95;
	public static int init_KAZOKU_MAX_R = 20;
	public static int dalvarix_panel_on = 0;
	public static int result_panel_on = 1;
	public static int log_panel_on = 1;


	JPanel UNDER=new JPanel();
	JPanel UPPER=new JPanel();
	JPanel[] under_p=new JPanel[4];
	
	JPanel l_panel=new JPanel();

	/**
	 * One label per dimension, showing P.dalvarix_R[0].g_vector after each Reprint.
	 */
	Label[] Gbest_L= new Label[Ob];
	/**
	 * Null until the first Start, and replaced by a new Count on each later Start.
	 */
	Count thread = null;

    static NumberFormat nf =NumberFormat.getInstance();
    static NumberFormat nf2 =NumberFormat.getInstance();
    static DecimalFormat f=new DecimalFormat("00.00000");
    static DecimalFormat f2=new DecimalFormat("0000.0000000");
    /**
     * One shared instance, used by both the constructor and each reset.
     */
    static pso_alg pso = new pso_alg();

    /**
     * Assigned only when dalvarix_panel_on is 1.
     */
    public static Ind_view frame2;


	Main_pso(){
		// Pushes the defaults into P before any panel is built or P.make_dalvarix_R runs.
		P.Ob=Ob;
		P.PROBLEM_NO=1;
		P.G_MAX = G_MAX_R;
		P.H_max = H_max_R;
		P.S = S_R;
		P.CR = CR_R;
		P.init_c1 = init_KAZOKU_MAX_R;

		// These instances are not kept; the code below only uses the classes' static members.
		new Under();
		new Upper();
		new Ind_view();
		if (log_panel_on==1){
			new log();
		}

		if (result_panel_on ==1){
			new Result();
		}
		setLocation(new Point(0,200));

		for(int i=0;i<Ob;i++){
			Gbest_L[i]= new Label("           ."+i);
		}

		// Runs after P.Ob is set above, so the individuals are built for this Ob.
		P.make_dalvarix_R();

		for(int i=0;i<Ob;i++){
			Gbest_L[i].setFont(new Font("MS UI Gothic",Font.BOLD, 15));
		}

		Under.button_start.addActionListener(this);
		Under.button_reset1.addActionListener(this);
		Under.button_reset2.addActionListener(this);
		Under.button_stop.addActionListener(this);
		Under.button_termination.addActionListener(this);
		Under.button_trial.addActionListener(this);
		Under.button_pbest.addActionListener(this);
		Upper.sb.addAdjustmentListener(this);
		Upper.file_check.addItemListener(this);
		setLayout(new BorderLayout());
		add("South",UNDER);
		add("North",Upper.upper_p[0]);
		// A second North add replaces the first in BorderLayout, and adding upper_p[0] to UPPER
		// below moves it out of the frame into UPPER.
		add("North",UPPER);
		
		
		UPPER.setLayout(new GridLayout(2,1));
		UPPER.add(Upper.upper_p[0]);
		UPPER.add(Upper.upper_p[1]);

		Under.u_p[2].setLayout(new GridLayout(Ob/10,10));
		for(int i=0;i<Ob;i++){
			Gbest_L[i].setPreferredSize(new Dimension(20,15));
			Under.u_p[2].add(Gbest_L[i]);
		}

		UNDER.setLayout(new GridLayout(3,1));

		UNDER.add(Under.u_p[0]);
		UNDER.add(Under.u_p[1]);
		UNDER.add(Under.u_p[2]);

		setTitle("sde3: R_DE");
		// Added with no constraint, so the drawing panel takes the CENTER region of the
		// BorderLayout.
		Draw_R panel = new Draw_R();
		Container contentPane = getContentPane();
		contentPane.add(panel);

		pack();
		// Builds an initial population after pack, so the window has something to draw before the
		// first reset.
		pso.init_pop();
	}




	public static void main(String[] args) {
		// Runs before the frame is built.
		P.combo_set(0);
		Main_pso frame=new Main_pso();

		if (dalvarix_panel_on==1){
			frame2 =new Ind_view();
			frame2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame2.setVisible(true);
			frame2.setResizable(false);
		}

		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.setResizable(false);
		Under.button_color();

	}




	/**
	 * Clears the run counters. ko_data rows 1 to Ob are cleared and row 0 is left untouched, so
	 * each array needs at least Ob+1 rows.
	 */
	static void init(){
		if (P.FILE_ON==1)
			File1.file_clear();
		P.max_dalvarix_R.p_renew=1;
		P.min_dalvarix_R.p_renew=1;

		P.total_G=0;
		P.find_G=-1;
		P.G=0;
		P.total_LV=0;
		P.find=0;
        P.hikaku_count=0;
        P.H_COUNT=0;
        P.total_CR=0;

        for(int i=1; i<P.Ob+1; i++){
	        P.ko_data[i][0]=0;
	        P.ko_data[i][1]=0;
	        P.ko_data_total[i][0]=0;
	        P.ko_data_total[i][1]=0;
	        P.ko_data_f[i]=0;
	        }
	}

    /**
     * The magnification is the base value times the scrollbar value; for example, base 2.0 and
     * value 3 give P.mag = 6.0.
     */
    public void adjustmentValueChanged(AdjustmentEvent e) {
            JScrollBar sb=(JScrollBar)e.getSource();
            double M=Func_R.get_mag();
            P.bairitsu=sb.getValue();
            P.mag=M*sb.getValue();
    		// Re-reads every text field while no run is going, so a non-numeric entry throws here too.
    		if (idle()) get_bottun_info();
            repaint();
            Ind_view.canvas.repaint();
    }


	public void itemStateChanged(ItemEvent e){
		if(e.getSource().equals(Upper.file_check)){
			// Any value other than 1 becomes 1, so the flag settles to 0 or 1 after one change.
			if(P.FILE_ON==1)
				P.FILE_ON=0;
			else
				P.FILE_ON=1;
		}
	}


	/**
	 * True while no worker is running.
	 */
	boolean idle(){
		return thread==null || !thread.isAlive();
	}


	/**
	 * Stop and terminate act only mid-run, when G is neither 0 nor G_MAX. The two resets act only
	 * when idle, with no worker running.
	 */
	public void actionPerformed(ActionEvent ae){

		if( ae.getSource().equals(Under.button_stop) && P.G_MAX!=P.G && P.G!=0){
			thread.setStop();
	        }

		if(ae.getSource().equals(Under.button_termination)  && P.G_MAX!=P.G && P.G!=0){
			thread.termination();
		}

	    // Reset1 sets Switch to -1, and Reset2 adds one each time; after Reset1, a Reset2 gives 0.
	    // The G test passes at G=0 or G=G_MAX, and run sets G to 0 whenever it breaks early.
	    if( ae.getSource().equals(Under.button_reset1) && (P.G_MAX==P.G ||P.G==0) && idle()){
	    		P.Switch=-1;
				push_reset();
			}

	    if( ae.getSource().equals(Under.button_reset2) && (P.G_MAX==P.G ||P.G==0) && idle()){
	    	P.Switch++;
    		push_reset();
			}



	    // exe_ok is 1 only after a reset. Clearing it before the worker starts stops a second press
	    // from starting another thread, and leaves the worker's 2 in place. Run also sets it to 0
	    // when it ends, so each run needs a fresh reset. A pause left from the last generation of
	    // the previous run is lifted first.
	    if( ae.getSource().equals(Under.button_start)){
	    	if (P.exe_ok==1){
	    		if (P.FILE_ON==1)
	    			File1.file_clear();
	    		Under.button_color();
	    		get_bottun_info();
				P.reset_ok=0;
				if (P.stop) thread.setStop();
				P.exe_ok=0;
				// Each Start builds a new Count; pause and terminate act on the newest one.
				thread=new Count();
				thread.start();
				}
			}


		// The label is black while the view is on and gray while it is off.
		if( ae.getSource().equals(Under.button_trial)){
				P.TRIAL_VIEW=!P.TRIAL_VIEW;
				if(P.TRIAL_VIEW==true)
					Under.button_trial.setForeground(Color.BLACK);
					else
						Under.button_trial.setForeground(Color.gray);

				repaint();
		}

		if( ae.getSource().equals(Under.button_pbest)){
			P.MUTANT_VIEW=!P.MUTANT_VIEW;
			if(P.MUTANT_VIEW==true)
			Under.button_pbest.setForeground(Color.BLACK);
			else
				Under.button_pbest.setForeground(Color.gray);

			repaint();
		}


  }//ae




	/**
	 * get_bottun_info runs first, so non-numeric input throws before exe_ok becomes 1, and Start
	 * stays inert. Any fields already parsed before the bad one have been written into P.
	 */
	public void push_reset(){

		get_bottun_info();
		P.exe=1;
		P.reset_ok=1;
		P.exe_ok=1;
		P.total_reduce=0;
		P.total_LV=0;
		Result.text_Best_fit.setForeground(Color.blue);
		Under.label_best_fit.setForeground(Color.black);
		P.find=0;
		Result.text_find_eval.setText("");
		Result.text_find_gen.setText("");
		Under.label_best_fit.setText("");
		Under.text_G.setText("");


		// Together with the find=0 above, this lets a later Reprint log a new find.
		init();
		if (P.FILE_ON==1)
			File1.file_clear();
		
		Func_R.range_set();
		pso.init_pop();

	 	pso.fit_cal_init();
	 	pso.max_mini_dalvarix_set();
	 	pso.max_mini_g_c_set();

	 	repaint();
		Reprint();
	    Ind_view.canvas.repaint();
		Under.button_color();
	}

	/**
	 * Writes the run header with no line break; Reprint's find entry or run's final newline ends
	 * the line.
	 */
	public void textarea_print(){
		log.textArea.setForeground(Color.BLACK);
	    log.textArea.append("■試行："+P.SHIKOU+", ");
	    log.textArea.append( P.combo_pro.getSelectedItem() + ", Nd "+Ob+",");
	    log.textArea.append("モデル："+ Upper.combo_model.getSelectedItem() +", ");
	    log.textArea.append(", 個体数:" + nf.format(P.DALVARIX_MAX));
	    log.textArea.append(",家族数:" + nf.format(P.KAZOKU_MAX));
	    log.textArea.append(", S:" + nf.format(P.S));
	    log.textArea.append(", CR:" + nf.format(P.CR)+", ");
	}

    /**
     * Copies the text fields, combos and radios into P. Each parse can throw
     * NumberFormatException, and only the fields parsed before it reach P. If neither radio in a
     * pair is selected, MU_NO or C_flag keeps its earlier value.
     */
    public void get_bottun_info(){
    	P.text_file =Integer.valueOf(Upper.text_file.getText()).intValue();

		P.pm =Double.valueOf(Under.text_pm.getText()).doubleValue();
		P.C1 =Double.valueOf(Under.text_C1.getText()).doubleValue();
		P.C2 =Double.valueOf(Under.text_C2.getText()).doubleValue();
		P.SF =Double.valueOf(Under.text_SF.getText()).doubleValue();
		P.w =Double.valueOf(Under.text_w.getText()).doubleValue();
		P.wac =Double.valueOf(Under.text_wac.getText()).doubleValue();

		P.G_MAX =Integer.valueOf(Under.text_max_G.getText()).intValue();
		P.H_max =Integer.valueOf(Under.text_max_H.getText()).intValue();
		P.DALVARIX_MAX =Integer.valueOf(Under.text_dalvarix.getText()).intValue();
		P.kinbou =Integer.valueOf(Under.text_kinbou.getText()).intValue();

		P.Func_no=P.combo_pro.getSelectedIndex();
		P.Model_NO=Upper.combo_model.getSelectedIndex();

        if (Upper.radio_m1.isSelected()) P.MU_NO=0;
        if (Upper.radio_m2.isSelected()) P.MU_NO=1;

        // Model 0 disables four fields, and models 1–3 enable them again.
        if (P.Model_NO==0) {
        	Under.text_pm.setEnabled(false);
        	Under.text_SF.setEnabled(false);
        	Under.text_wac.setEnabled(false);
        	Under.text_kinbou.setEnabled(false);
			}

        if (P.Model_NO==1){
        	Under.text_pm.setEnabled(true);
        	Under.text_SF.setEnabled(true);
        	Under.text_wac.setEnabled(true);
        	Under.text_kinbou.setEnabled(true);
			}

        if (P.Model_NO==2){
        	Under.text_pm.setEnabled(true);
        	Under.text_SF.setEnabled(true);
        	Under.text_wac.setEnabled(true);
        	Under.text_kinbou.setEnabled(true);
			}

        if (P.Model_NO==3){
        	Under.text_pm.setEnabled(true);
        	Under.text_SF.setEnabled(true);
        	Under.text_wac.setEnabled(true);
        	Under.text_kinbou.setEnabled(true);
			}

        // Run reads this value: 0 stops on a find and 1 stops once H_COUNT reaches H_max. Any
        // other index runs to G_MAX.
        P.END=Upper.combo_end.getSelectedIndex();

        if (Under.radio1_gbest.isSelected()) 	P.C_flag=0;
        if (Under.radio_lbest.isSelected()) 	P.C_flag=1;
	}


	/**
	 * Called on the Swing thread, both after a reset and once per generation by Count.
	 */
	public void Reprint(){
        DecimalFormat df=new DecimalFormat();
        df.applyLocalizedPattern("#########.##");
        DecimalFormat df2=new DecimalFormat();
        df2.applyLocalizedPattern("#######.###########");

		Result.get_value_R();


		for(int i=0;i<Ob;i++){
			Gbest_L[i].setText(nf.format(P.dalvarix_R[0].g_vector[i])+"");
		}


        // exe_ok is 2 only inside a run, so a reset's Reprint never records a find. For example,
        // with KOTAE 0, a best of 0.00005 and a delta of 0.0001, this branch is taken.
        if (P.exe_ok==2  &&  Math.abs(P.KOTAE - P.g_best_memry) <= P.delta_kotae ){
        	Under.label_best_fit.setForeground(Color.red);
           	// Written on every matching call, not only on the first one.
           	if (P.FILE_ON==1)
        		File1.file_dalvarix_LV();

        	// Only the first match after a reset logs anything, because find stays 1 until the
        	// next reset.
        	if (P.find==0) {
	            P.find_G=P.G;

	            System.out.print("発見G:"+P.find_G);
	            System.out.println("評価回数:"+ P.H_COUNT);
	            Result.text_find_gen.setForeground(Color.red);
	            Result.text_Best_fit.setForeground(Color.red);
	            Result.text_find_gen.setText(P.find_G+"");

	            // ave_evo_lv first: cal_bunsan_g_c reads it.
	            pso.ave_shinka_lv();
	            pso.cal_bunsan_g_c();
	            pso.bunsan_cal();
	            log.textArea.append("G:"+P.find_G+" ");
	            log.textArea.append("評価回数:"+ P.H_COUNT);
	            // The division is in double, so a zero hikaku_count gives NaN or Infinity,
	            // not an exception.
	            log.textArea.append(", 進化率:"+ nf.format((double)P.total_LV/P.hikaku_count));
	            log.textArea.append(", 総進化LV:"+ (P.total_LV));
	            log.textArea.append(", 進化LV分散:"+ df.format(P.bunsan_g_c));
	            log.textArea.append(", fit分散:"+ df.format(P.bunsan));
	            log.textArea.append(", ave_LV:"+ df.format(P.ave_evo_lv));
	            log.textArea.append(", max_LV:"+ P.max_dalvarix_R.p_renew);
	            log.textArea.append(", min_LV:"+ P.min_dalvarix_R.p_renew);
	            log.textArea.append(", 選択率分散:"+ df2.format(P.sentaku_bunsan));

	            // Only values 0 and 1 are set in this class; another value of C_flag writes its
	            // own tag, and one outside 0 to 6 writes none.
	            if(P.C_flag==0) 	log.textArea.append(", gbest");
	            if(P.C_flag==1) 	log.textArea.append(", lbest");
	            if(P.C_flag==2)  	log.textArea.append(", U_exp");
	            if(P.C_flag==3) 	log.textArea.append(", U_bin");
	            if(P.C_flag==4) 	log.textArea.append(", adap");
	            if(P.C_flag==5) 	log.textArea.append(", flat_exp");
	            if(P.C_flag==6) 	log.textArea.append(", flat_bin");
	            log.textArea.append("\n");

	            // find_G was displayed as the generation. From here it holds a model-specific
	            // count, e.g. model 0 with G=9 and DALVARIX_MAX=30 gives (1+9)*30 = 300.
	            if (P.Model_NO==0)	P.find_G=(1+P.G)*P.DALVARIX_MAX;
	            if (P.Model_NO==1)	P.find_G=1+P.G;
	            if (P.Model_NO==2)	P.find_G=P.total_G;
	            if (P.Model_NO==3)	P.find_G=P.total_G;

	            Result.text_find_eval.setForeground(Color.red);
	            Result.text_find_eval.setText(P.H_COUNT+"");
        	}
            P.find=1;
        }//if
        else
        	Under.label_best_fit.setForeground(Color.blue);


	}



	/**
	 * Runs one trial per thread. P.stop is both the pause flag and the reason for this object's
	 * monitor.
	 */
	class Count extends Thread{
		public void run(){

			 // A non-numeric speed throws here and ends the thread before the loop, with exe_ok
			 // already 0, so another reset is needed.
			 int s_time = Integer.valueOf(Upper.text_speed.getText()).intValue();
			 long start = System.currentTimeMillis();
			 P.f_termination = false;


			    System.out.println("■試行"+P.SHIKOU);
			    System.out.println("** running ***** ");
			    textarea_print();
			    repaint();
			    P.G=0;

			    while( P.G<P.G_MAX){

			      // Set at the start of each generation and read by Reprint and termination.
			      P.exe_ok=2;
       		  	  Under.button_color();

						try {Thread.sleep(s_time);
						// setStop calls notify under the same monitor, so that wakes this wait.
						synchronized(this){if (P.stop){wait();}}
						} catch (InterruptedException e) {e.printStackTrace();}


						// A Model_NO outside 0 to 3 runs no step, but generations still count up.
						if (P.Model_NO==0){pso.normal_pso();}
						if (P.Model_NO==1){pso.con_pso3();}
						if (P.Model_NO==2){pso.pso_DE();}
						if (P.Model_NO==3){pso.pso_DE3();}

	       		 	  Ind_view.canvas.repaint();

			      // Waits for the display, so a find is latched before the end checks below read it.
			      try {
			      SwingUtilities.invokeAndWait(new Runnable() {
			             public void run() {
			                 repaint();
			         	    Reprint() ;

		             }
		           });
			      } catch (Exception e) {e.printStackTrace();}


			          if(P.f_termination){
			             // Resetting G to 0 makes Stop and Terminate inert and lets the reset
			             // buttons act again.
			             P.G = 0;
			             break; }

			             else if(P.END==0 && P.find==1){
				             P.G=0;
				             break;
			             }
			             else if(P.END==1 && P.H_COUNT>=P.H_max){
				             P.G=0;
				             break;
			             }

			             // G reaches G_MAX only after a full run, which also counts as idle for
			             // the resets.
			             P.G++;

			    }//fin while
			    // Ends the header line when no find was logged.
			    if (P.find==0)
			    	log.textArea.append("\n");

	    long stop = System.currentTimeMillis();
	    // Prints elapsed minutes; 90000 ms prints 1.5.
	    System.out.println(nf.format( (stop-start)/1000.0/60.0)+" 分経過...") ;
	    System.out.println("** end *****");
		// Start now needs a fresh reset before it runs again.
		P.exe_ok=0;
		   		  	  Under.button_color();
		// The trial number in the next header and console line.
		P.SHIKOU++;
		if (P.FILE_ON==1)

			File1.file_kousa_seibun_last();


		}//run

	   /**
	    * Toggles pause. Resuming notifies the waiting run loop and resets the label, and pausing
	    * only sets the flag, so the loop blocks at its next sleep.
	    */
	   public synchronized void setStop(){
	        	P.stop=!P.stop;
	        	if(!P.stop){
	        		notify(); //スレッドを再開
	        		Under.button_stop.setText(" Stop ");
	        	}
	        	else{
	        		Under.button_stop.setText("Resume");
	        	}
	   }

	   /**
	    * Sets the pause flag without changing the label or notifying.
	    */
	   public void stopRun(){
		    	P.stop=true;
	   }


	  /**
	   * Sets the flag only while running and not paused; run reads it after the current
	   * generation's display.
	   */
	  public void termination(){
		  //終了フラグ
		  if (P.exe_ok==2 && !P.stop)
		    P.f_termination= true;
	  }


}//Count










	}
