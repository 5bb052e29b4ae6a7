/*
 * Builds the lower control strip: shared static labels, text fields, buttons and radio buttons,
 * laid out by the constructor and recoloured by button_color. The constructor must run before u_p
 * is used, because the four panels in u_p are null until then. Once it has run, u_p[0] holds the
 * run-control buttons and the gbest/lbest choice, and u_p[1] holds the parameter fields.
 * button_color reads P.exe_ok, P.reset_ok and P.stop, so other code calls it after changing those
 * values to make the button colours match the current state.
 */
package in;

import java.awt.Color;
import java.awt.Font;
import java.awt.Label;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import para.P;

public class Under {
	/**
	 * Four panels, created by the constructor; only u_p[0] and u_p[1] get components here.
	 */
	public static JPanel u_p[] = new JPanel[4];
	
	static Label label_shikou;
	public static Label
	label_best_fit = new Label("            　　　"),
	label_best_vector	= new Label("\t\tvector");
	
	public static Label label_G = new Label(" Gen.");
	public static Label label_hyouka = new Label(" Eva.");

	public static Label label_T = new Label(" T");
	/**
	 * The text is built once, when the class is first loaded, so a later change to P.Max_KAZOKU
	 * does not show in this label.
	 */
	public static Label label_kazoku = new Label("Family (max:"+P.Max_KAZOKU+")");
	public static Label label_dalvarix = new Label("Pop(max:"+P.init_DALVARIX_MAX+")");
	public static Label label_E = new Label(" E");
	public static Label label_CR = new Label(" CR");
	
	public static Label label_S = new Label("S");
	public static Label label_G_MAX = new Label("G_MAX");
	public static Label label_H_MAX = new Label("E_MAX");
	
	/**
	 * Fields seeded from P show the values P holds when this class is first initialized; the
	 * others start at "0".
	 */
	public static JTextField
		text_hyouka = new JTextField("0",7),
		text_shikou_now = new JTextField("0",3),
		text_G = new JTextField("0",6),
		text_max_H = new JTextField(P.H_max+"",7),
		text_T = new JTextField("0",5),
		text_E = new JTextField("0",5),
		text_dalvarix = new JTextField(P.DALVARIX_MAX+"",6),
		text_pm = new JTextField(P.pm+"",4),
		text_wac = new JTextField(P.wac+"",4),
		text_kinbou = new JTextField(P.kinbou+"",5),
		text_SF = new JTextField(P.SF+"",5),
		text_w = new JTextField(P.w+"",5),
		text_C1 = new JTextField(P.C1+"",5),
		text_C2 = new JTextField(P.C2+"",5),
		text_max_G = new JTextField(P.G_MAX+"",6),
		text_w_fit = new JTextField("0",8);
		
	/**
	 * Static so button_color and other code can reach the same buttons without a reference to an
	 * Under instance.
	 */
	public static JButton button_start = new JButton("Run"),
		button_reset1 = new JButton("Reset1"),
		button_reset2 = new JButton("Reset2"),
		button_stop = new JButton("Stop"),
		button_termination = new JButton("End"),
		button_trial = new JButton("Show Trial"),
		button_pbest = new JButton("Show Pbest");
	
        /**
         * Added to u_p[0] by the constructor. gbest starts selected.
         */
        public static JRadioButton
                radio1_gbest = new JRadioButton("gbest", true),
                radio_lbest = new JRadioButton("lbest");
        /**
         * Holds both radio buttons once the constructor adds them, so selecting one deselects the
         * other.
         */
        static ButtonGroup group1 = new ButtonGroup();
	
        //コンストラクタ
	public Under(){
            //parts init
            label_shikou = new Label("Trial");
            // Each new Under replaces all four panels; a static component added to the new panel
            // is taken out of any panel that held it before, as Swing containers allow one parent.
            for(int i=0; i<u_p.length; i++) u_p[i] = new JPanel();
            //font
            text_kinbou.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_dalvarix.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_max_H.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_T.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_G.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_hyouka.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_E.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_SF.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_w.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_C1.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_C2.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_max_G.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_shikou_now.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_pm.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_wac.setFont(new Font("MS UI Gothic",Font.BOLD,15));
          
            label_G.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_hyouka.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_kazoku.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_dalvarix.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_G_MAX.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_best_fit.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_shikou.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_S.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_CR.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            
            // Blue text picks out the best-fitness label from the other labels.
            label_best_fit.setForeground(Color.blue);
            label_H_MAX.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            // Grey text on these two buttons only; their background is not set here.
            button_trial.setForeground(Color.gray);
            button_pbest.setForeground(Color.gray);
      
            //border init
            text_G.setBorder(new TitledBorder("Gen."));
            text_hyouka.setBorder(new TitledBorder("Eva."));
            text_shikou_now.setBorder(new TitledBorder("Trial"));
            text_max_G.setBorder(new TitledBorder("MAX_G"));
            text_max_H.setBorder(new TitledBorder("MAX_E"));
            text_kinbou.setBorder(new TitledBorder("T_size"));
            text_dalvarix.setBorder(new TitledBorder("Np"));
            
            text_C1.setBorder(new TitledBorder("c1"));
            text_C2.setBorder(new TitledBorder("c2"));
            text_SF.setBorder(new TitledBorder("SF"));
            text_w.setBorder(new TitledBorder("w"));
            text_pm.setBorder(new TitledBorder("pm"));
            text_wac.setBorder(new TitledBorder("w_ac"));
            
            //panel color
            u_p[0].setBackground(new Color(125,141,203));
                      
            //disabled 
            text_pm.setEnabled(false);
            text_wac.setEnabled(false);
            text_SF.setEnabled(false);           
            text_kinbou.setEnabled(false);
            
            //gbest,lbest group
            group1.add(radio_lbest);
            // radio1_gbest was built selected, so the group starts with gbest chosen.
            group1.add(radio1_gbest);
                            
            // JPanel lays out with FlowLayout by default, so the order of these add calls is the
            // left-to-right order on screen.
            u_p[0].add(button_start);
            u_p[0].add(button_reset1);
            u_p[0].add(button_reset2);
            u_p[0].add(button_stop);
            u_p[0].add(button_termination);
            u_p[0].add(button_pbest);
            u_p[0].add(radio1_gbest);
            u_p[0].add(radio_lbest);
          
            // The parameter fields go into the second panel in three runs: limits, coefficients,
            // then the disabled fields.
            u_p[1].add(text_max_G);
            u_p[1].add(text_max_H);
            u_p[1].add(text_dalvarix);
                
            u_p[1].add(text_C1);
            u_p[1].add(text_C2);
            u_p[1].add(text_w);
                          
            u_p[1].add(text_SF);
            u_p[1].add(text_pm);
            u_p[1].add(text_wac);
            u_p[1].add(text_kinbou);
	 }
	 /**
	  * Sets button backgrounds from P.exe_ok: 0, 1 and 2 each have a branch, and any other value
	  * changes nothing. With exe_ok 1, only Run is recoloured and the other buttons keep their
	  * previous colours.
	  */
	 public static void button_color(){
                int r, g , b;
                // One colour marks buttons that can be used in the current state; r2/g2/b2 below
                // is the colour Run gets when it is marked.
                r = 135;g = 206; b = 235;
            
                int r2, g2 , b2;
                r2 = 188;g2 = 113; b2 = 238;
              if(P.exe_ok==1){
                 button_start.setBackground(new Color(r2,g2,b2));
              }
              if(P.exe_ok==0){
                 button_reset1.setBackground(new Color(r,g,b));
                 button_reset2.setBackground(new Color(r,g,b));
                 button_stop.setBackground(Color.gray);
                 button_termination.setBackground(Color.gray);
                 
                 // With exe_ok 0, Run is marked only when P.reset_ok is non-zero; otherwise it is
                 // grey like Stop and End.
                 if(P.reset_ok==0)
                    button_start.setBackground(Color.gray);
                 else
                    button_start.setBackground(new Color(r2,g2,b2));
              }
              if(P.exe_ok==2){
                 button_reset1.setBackground(Color.gray);
                 button_reset2.setBackground(Color.gray);
                 button_start.setBackground(Color.gray);
                 // End is first given the usable colour and then overwritten with grey when P.stop
                 // is true, so the two steps must stay in this order.
                 button_termination.setBackground(new Color(r,g,b));
                 if(P.stop){
                    button_termination.setBackground(Color.gray);
                 }
                 button_stop.setBackground(new Color(r,g,b));
              }
	 }
}
