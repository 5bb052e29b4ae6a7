/*
 * Holds one search individual's state as public mutable fields: five double arrays sized by
 * init_Ob, best scores starting at -100000.0, and counters.
 */
package dalvarix;

import para.P;

public class R_Dalvarix {
	public R_Dalvarix(){
	}

	/**
	 * Copied from P once, when the class loads, so later changes to P.init_Ob never resize these
	 * arrays.
	 */
	static int init_Ob=P.init_Ob;

	public double[] vector= new double[init_Ob];
	public double[] current_v= new double[init_Ob];
	public double[] p_vector= new double[init_Ob];
	public double[] g_vector= new double[init_Ob];
	public double[] l_vector= new double[init_Ob];
	public double[] shita= new double[30];

	public double rank;
	public int R;
	public int p_renew;
	public int g_renew;
	public double fitness;
	public double S;
	public double CR;
	public double pbest=-100000.0;
	public double gbest=-100000.0;
	public double lbest=-100000.0;
	public int l;
	public int change;
	public int eval=0;
	public int limit;
	public double cha;
	public int sucess;

}
