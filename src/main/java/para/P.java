/*
 * Holds an optimizer's run settings and shared state as public static fields, so other classes can
 * read and write them without an instance. make_dalvarix_R builds the population arrays of
 * R_Dalvarix objects and sets before_make to 1. nsp_seiyaku_keisan combines the separate F_
 * penalty terms into three constraint sums, taken either from the current values or from the t_
 * table copies. The combo methods append choices to Swing combo boxes held here and in Upper:
 * models, test problems, end conditions and the T, B and D selection modes.
 */
package para;

import in.Upper;

import javax.swing.JComboBox;

import dalvarix.R_Dalvarix;

public class P {

	public static 	int  G_MAX = 100000;

	public static int H_max = 500000;

	public static double S =0.9;

	public static double CR =0.95;

	public static 	double ex_mu1 = 0.01;

	public static 	int ex_dalvarix = 30;

	public static 	  int init_c1 = 20;

	public static 	 int init_Ob = 30;

	public static 	  int init_DALVARIX_MAX = 500 ;

	public static 	  int KO_MAX = 10;


	public static int DALVARIX_MAX = 50;

	//PSO parameter
	public static 	double wac = 1.8;

	public static		  	double C1 =1.4955;

	public static		  	double C2 =1.4955;

	public static double w = 0.729;

	public static int kinbou = 2;



	public static 	 double SF =0.3 ;

	public static 	 double pm =0.6 ;//GA突然変異

	public static int g_count_best = 0;

	public static int p_count_best = 0;

	/**
	 * Like the other unassigned numeric statics here, this starts at 0.0 until some code stores a
	 * value.
	 */
	public static double g_best; 			//global best

	public static double g_best_memry;

	public static int max_p_renew = 0;

	public static int max_g_renew = 0;

	public static int Ne=25;

	public static int No=25;

	public static int MAX_LIMIT;

	/**
	 * Declares two fields, p_best_no at 0 and Max_KAZOKU at 50.
	 */
	public static int p_best_no = 0,Max_KAZOKU = 50;

	public static double yoko_interval = 0.4;

	public static int ELITE_DALVARIX_MAX=0;

	public static int NSP_PROBLEM_NO = 0;

	public static double ex_same=1,divide_team_by_rank=100  ;

	public static boolean ANIME = true;

	public static int city =10;

	public static int tabu_list  = 0;

	public static int team0  = 40;

	public  static int team1  = 0;

	public static int Interval=1000;



	/**
	 * low and high bound a symmetric range of about -0.785 to 0.785.
	 */
	public static double low = -Math.PI/4;
	public static double high  = Math.PI/4;

	public static int CODING = 3 ,RE_CODE = 2,LOOP = 2 ;

	public static int EX_ELITE = 1;

	public static boolean SPREAD = false;

	public static int H_omomi = 5  ;

	public static  boolean nsp_file_input = false ;

	public static boolean INIT_TABLE_SET = true;

	public static int H_hyouji = 0;

	public static int H_COUNT=0;

	public static int onaji_count = 0;

	public static int LDAY = 6;



	public static int Target_V;


	public static double[] trial_vector_shita = new double[30];

	public static int HANTEI;

	public static double F_yoko = 0.0;
	public static double F_tate = 0.0;
	public static double F_pattern = 0.0;
	public static double F_even = 0.0;

	public static double F_kinshi = 0.0;

	public static double  F_lv =0.0;
	public static  double F_beteran_shinjin =0.0;

	public static  double   F_team = 0.0;


	public static double best_F1,best_F2 ,best_F3 ,best_F4 ,best_F5 ,best_F6 ,best_F7 ;
	public static double SEIYAKU_H1 , SEIYAKU_H2 ,SEIYAKU_H3;
	public static double table_SEIYAKU_H1 , table_SEIYAKU_H2,table_SEIYAKU_H3;




	public static double t_F_yoko = 0.0;
	public static double t_F_tate = 0.0;
	public static double t_F_pattern = 0.0;
	public static double t_F_even = 0.0;
	public static double t_F_kinshi = 0.0;
	public static  double   t_F_lv =0.0;
	public static  double    t_F_beteran_shinjin =0.0;
	public static double    t_F_team = 0.0;


	public static double W_1 = 1.0, W_2 = 1.0,W_3 = 1.0;

	/**
	 * Starts at 100000000, well above the other defaults here.
	 */
	public static double all_time_mini_H1 = 100000000;

	public static int file_h_c = 0;

	public static int KAI_D;

	public static int NIMOTSU_NO = 100;

	public static int  profit1 , profit2 ,weight1,weight2,kp_total_p1,kp_total_p2;


	public static double f1 , f2;

	public static int pareto_max = 121;


	/**
	 * Both arrays get length 121 once, when the class loads; a later change to pareto_max does not
	 * resize them.
	 */
	public static int pareto_x[] = new int[pareto_max]; public static int pareto_y[] = new int[pareto_max];

	public static int capacity1 = 2732 ,  capacity2 = 2753;

	public static double delta_kotae = 0.0000001 ;//解が同じかどうかの差



	public static int PROBLEM_NO ;

	public static int KAZOKU_MAX = 20;		//家族の大きさ



	public static int KO_NO;


	public static int FIXED_D;

	public static int[ ] FIXED_Dimension = new int[2];


	public static int reduced_child;

	public static int total_reduce = 0;


	public static int exe_ok = 0;

	public static int reset_ok = 0;

	public static int  END= 0;

	public static int over_damashi =0;

	public static boolean threadSuspended = false;

	public static boolean stop = false;

	public static boolean f_termination = false;


	public static int Ob,partition;

	public static  int Switch = -1;

	public static int exe;

	public static int draw_dalvarix_size;


	public static  int max_sample_num = 111, sample_mum = 56;
	/**
	 * Sized 111 by 6 when the class loads, because max_sample_num is read only then.
	 */
	public static double[][] mixture = new double[max_sample_num][6];


	/**
	 * A 4 by 111 by 31 block, with the middle size fixed by max_sample_num at class load.
	 */
	public static double[][][] R =  new double[4][max_sample_num][31];

		public static double GA_mu_rate ;

	/**
	 * Copies KAZOKU_MAX (20) once at class load; later changes to KAZOKU_MAX do not reach this
	 * field.
	 */
	public static int kazoku_max_g= KAZOKU_MAX;

	/*PSO*/

	public static int find_G= 0,total_G = 0 ;

			public static double evo_lv_sum=0.0, fit_sum=0.0;

			public static int bairitsu = 1;

			/**
			 * mag_base takes mag's starting value of 0.35 once, so it keeps 0.35 even after mag
			 * changes.
			 */
			public static double mag = 0.35,mag_base = mag;

			public static double RANGE = 512;

	/**
	 * Length 30, taken from init_Ob at class load.
	 */
	public static double[] RANGE_D  = new double[init_Ob];
	public static int HIROSA = 0;

	public static double YOSE = 0.0;


			public static double KOTAE;
			public static double  ave_shinka_lv  = 0.0;


	public static int hikaku_count = 0;




		/**
		 * The ko, dalvarix, sorted, trial and next arrays, along with the single min, max, kazoku
		 * and temp references, stay null until make_dalvarix_R assigns them.
		 */
		public static R_Dalvarix  ko_dalvarix_R[];

		public static R_Dalvarix  temp_dalvarix_R;

		public static R_Dalvarix  dalvarix_R[];

		public static R_Dalvarix sorted_dalvarix_R[];

		public static R_Dalvarix next_dalvarix_R[];

		public static R_Dalvarix  kazoku_dalvarix_R[];

		public static R_Dalvarix max_dalvarix_R;

		public static R_Dalvarix  max_kazoku_dalvarix_R;

		public static R_Dalvarix r_kazoku_dalvarix_R;

		public static R_Dalvarix min_dalvarix_R;

		public static R_Dalvarix  trial_dalvarix_R[];

		public static R_Dalvarix  mutant_dalvarix_R[];



		/**
		 * These arrays all have 420 rows, fixed at class load.
		 */
		public static int[][] ko_data = new int[420][2];

		public static int[][] ko_data_total = new int[420][2];

		public static double[] ko_data_f = new double[420];

				public static double[] ko_data_dist_wariai = new double[420];
			public static double[] ko_data_f_wariai = new double[420];


		public static int[][] j_data = new int[420][2];
		public static int J;

	public static double[] wr_cross = new double[31];




public static double[][] CITY_p = new double[100][2];

public static int before_make = 0;

public static int find = 0;

public static int G;



public static int max_kazoku_no;

		public static double total_kazoku_f= 0;



public static int FILE_ON= 0;

public static int text_file = 0;

public static double ave_evo_lv, bunsan,ave_fit,ave_bit;

public static double  worst_fit;



	public static   int total_LV = 0;

	public static double bunsan_g_c;



public static int Func_no;



public static int Model_NO = 0;

public static int T_no = 0,B_no = 0,D_no=0;

public static int C_flag;

	public static int S_NO;

	public static int MU_NO ;

	public static int bit_differ ;

	public static double seibun_bunsan = 0 ;
	/*交叉率*/
	public static double adap_CR=0,total_CR = 0 ;
	public static double sentaku_bunsan;


public static int SHIKOU = 1;


public static int TEST;



public static boolean TRIAL_VIEW = false;

public static boolean MUTANT_VIEW = false;


	/**
	 * Created once at class load and shared. combo_set fills it, so each call to combo_set appends
	 * another full copy of the problem list.
	 */
	public static JComboBox combo_pro= new JComboBox();


	public static long pstart;
	public static long pstop;
	public static long pdiff;




	/**
	 * Replaces all population arrays with fresh ones of init_DALVARIX_MAX (500) slots and fills every
	 * slot. Any counts used to index them, such as DALVARIX_MAX at 50, must stay at or below
	 * init_DALVARIX_MAX.
	 */
	public static void make_dalvarix_R(){

		// The flag is set before the arrays are allocated.
		before_make = 1;

		// The size comes from init_DALVARIX_MAX as it stands at call time. Calling again swaps in
		// new arrays, and the earlier individuals are no longer held by these fields.
		dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];
		sorted_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];
		trial_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];

		next_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];

		ko_dalvarix_R = new R_Dalvarix[init_DALVARIX_MAX];

		// Each array gets its own new object in every slot, so no two arrays share an element. For
		// example, changing dalvarix_R[3] does not touch sorted_dalvarix_R[3].
		for(int i = 0;i < P.init_DALVARIX_MAX;i++){
			ko_dalvarix_R[i] = new R_Dalvarix();

			dalvarix_R[i] = new R_Dalvarix();
			sorted_dalvarix_R[i] = new R_Dalvarix();
			trial_dalvarix_R[i] = new R_Dalvarix();
			next_dalvarix_R[i] = new R_Dalvarix();

		}
			// The single working references are also replaced with new objects on every call.
			min_dalvarix_R = new R_Dalvarix();
			max_dalvarix_R = new R_Dalvarix();

			max_kazoku_dalvarix_R = new R_Dalvarix();

			r_kazoku_dalvarix_R = new R_Dalvarix();
			temp_dalvarix_R = new R_Dalvarix();



	}


	//define 0 は現在の解、1 はテーブルの制約値を合計する
	public static void nsp_seiyaku_keisan(int define){

		// The later assignments in this branch are the ones in effect. After a call with 0,
		// SEIYAKU_H1 is F_kinshi + F_yoko, SEIYAKU_H2 is F_pattern + F_even, and SEIYAKU_H3 is
		// F_beteran_shinjin + F_lv + F_team.
		if(define == 0){

			SEIYAKU_H1 = F_pattern + F_even;
			SEIYAKU_H2 = F_kinshi + F_yoko;

			SEIYAKU_H3 = F_beteran_shinjin + F_lv + F_team;

			SEIYAKU_H1 = F_kinshi + F_yoko;
			SEIYAKU_H2 = F_pattern + F_even;
			SEIYAKU_H3 = F_beteran_shinjin + F_lv + F_team;
		}

		// This branch mirrors define 0 but reads the t_ fields. Any define other than 0 or 1
		// leaves all six sums unchanged.
		if(define == 1){
			table_SEIYAKU_H1 = t_F_pattern + t_F_even;
			table_SEIYAKU_H2 =  t_F_kinshi + t_F_yoko;
			table_SEIYAKU_H3 = t_F_beteran_shinjin + t_F_lv + t_F_team;

			table_SEIYAKU_H1 = t_F_kinshi + t_F_yoko;
			table_SEIYAKU_H2 =  t_F_pattern + t_F_even;
			table_SEIYAKU_H3 = t_F_beteran_shinjin + t_F_lv + t_F_team;

		}


	}



/**
 * JComboBox.addItem appends without clearing. Calling this together with combo_set, which adds the
 * same end, T, B and D entries, lists each of those entries twice.
 */
public static void km_combo_set(){



	 Upper.combo_model.addItem("PSO" );


	 Upper.combo_end.addItem("解発見まで");
	 Upper.combo_end.addItem("E_MAXまで");

	 Upper.combo_T.addItem("turn");
	 Upper.combo_T.addItem("rand");
	 Upper.combo_T.addItem("roul_E");

	 Upper.combo_B.addItem("rand");
	 Upper.combo_B.addItem("roul_E");

	 Upper.combo_D.addItem("rand");
	 Upper.combo_D.addItem("roul_E");


}


	/**
	 * Mode 0 or 1 picks which single model entry is added. Any other mode adds no model but still
	 * adds the problem list and the other choices.
	 */
	public static void combo_set(int mode){

		 if(mode == 0){
			 Upper.combo_model.addItem("Normal PSO" );

		 }

		 if(mode == 1){
			 Upper.combo_model.addItem("ABC" );
		 }



		 // The nineteen problem entries are added in order, so selected index i is labelled
		 // F(i+1). For example, index 4 shows "F5 Rastrigin".
		 combo_pro.addItem("F1 Schwefel");

		 	combo_pro.addItem("F2 Ackley");

		 combo_pro.addItem("F3 Rosenbrock_star");

		 combo_pro.addItem("F4 Griewank");

		 combo_pro.addItem("F5  Rastrigin");


		 	combo_pro.addItem("F6  Sphere");
		       combo_pro.addItem("F7  だまし");

		 combo_pro.addItem("F8  Schaffer");

		 combo_pro.addItem("F9  S_Rastrigin");

		 combo_pro.addItem("F10  ill_Rosenbrock");

		 combo_pro.addItem("F11  Rosenbrock_chain");
		 	combo_pro.addItem("F12  Ridge");

		 	combo_pro.addItem("F13  Cigar");
		 	combo_pro.addItem("F14  Rotated h-ellipsoid");
		 	combo_pro.addItem("F15  Bohachevsky");

		 	combo_pro.addItem("F16  Rotated_Rastrigin");
		 	combo_pro.addItem("F17  k-tablet");
		 combo_pro.addItem("F18  Rotate Schwefel");

		 combo_pro.addItem("F19  Rotated_S_Rastrigin");


		 // These add the same end, T, B and D entries as km_combo_set.
		 Upper.combo_end.addItem("解発見まで");
		 Upper.combo_end.addItem("E_MAXまで");

		 Upper.combo_T.addItem("turn");
		 Upper.combo_T.addItem("rand");
		 Upper.combo_T.addItem("roul_E");

		 Upper.combo_B.addItem("rand");
		 Upper.combo_B.addItem("roul_E");

		 Upper.combo_D.addItem("rand");
		 Upper.combo_D.addItem("roul_E");





	}

	/**
	 * Appends BDE and then GA after any models already in combo_model, plus two end-condition
	 * entries. It touches neither combo_pro nor the T, B and D boxes.
	 */
	public static void combo_set2(){




		 Upper.combo_model.addItem("BDE" );
		 Upper.combo_model.addItem("GA" );


		 Upper.combo_end.addItem("解発見まで");
		 Upper.combo_end.addItem("MAX_Eまで");






	}


}
