/*
 * Evaluates the benchmark selected by P.Func_no on the first P.Ob components of a position and
 * returns a value to be minimised. range_set must run whenever the function or P.Ob changes. It
 * writes the range, the answer and the drawing scale into P, and builds the orthonormal matrix M.
 * The three rotated cases pass x through M in rotate, then hand the result to the plain Schwefel,
 * Rastrigin or scaled Rastrigin helper.
 */
package function;

import para.P;

//ベンチマーク関数（最小化）：P.Func_no は P.combo_pro の番号（F1 が 0）
public class Func_R {

	/**
	 * Half-width R of each function's search range, in combo_pro's order.
	 */
	static double[] range_R = {512, 32.768, 2.048, 512, 5.12, 5.12, 5.12, 100, 5.12, 2.048,
		2.048, 65.536, 5.12, 65.536, 5.12, 5.12, 5.12, 512, 5.12};

	/**
	 * Orthonormal matrix drawn by range_set, used by F16, F18 and F19 (y = M·x).
	 */
	static double[][] M;

	public static double Func(double[] x){
		// Only indices below P.Ob are read, so x may be longer, as the init_Ob-sized arrays are.
		int n = P.Ob;
		double f = 0;

		// A Func_no outside 0 to 18 matches no case and returns 0.
		switch (P.Func_no){
		case 0: //Schwefel
			f = schwefel(x, n);
			break;
		case 1: //Ackley
			double s1 = 0, s2 = 0;
			for (int i=0; i<n; i++){
				s1 += x[i]*x[i];
				s2 += Math.cos(2*Math.PI*x[i]);
			}
			// At the origin s1 = 0 and s2 = n, so f = 20 + e − 20·1 − e = 0.
			f = 20 + Math.E - 20*Math.exp(-0.2*Math.sqrt(s1/n)) - Math.exp(s2/n);
			break;
		case 2: //Rosenbrock_star
			for (int i=1; i<n; i++)
				f += 100*Math.pow(x[0] - x[i]*x[i], 2) + Math.pow(x[i] - 1, 2);
			break;
		case 3: //Griewank
			double pro = 1;
			for (int i=0; i<n; i++){
				f += x[i]*x[i]/4000;
				pro *= Math.cos(x[i]/Math.sqrt(i+1));
			}
			// At the origin f = 0 and pro = 1, giving 1 + 0 − 1 = 0.
			f = 1 + f - pro;
			break;
		case 4: //Rastrigin
			f = rastrigin(x, n);
			break;
		case 5: //Sphere
			for (int i=0; i<n; i++) f += x[i]*x[i];
			break;
		case 6: //だまし
			for (int i=0; i<n; i++){
				double u = Math.abs(x[i])/range_R[6];
				// For u ≤ 0.8 the term rises from 0.2 to 1.0. Past 0.8 it falls from 1.0 to 0 at u
				// = 1. This makes the origin a decoy valued 0.2 per dimension, while the true
				// minimum lies on the range boundary.
				if (u <= 0.8) f += 0.2 + u;
				else          f += 5*(1 - u);
			}
			break;
		case 7: //Schaffer
			for (int i=0; i<n-1; i++){
				double s = x[i]*x[i] + x[i+1]*x[i+1];
				f += Math.pow(s, 0.25)*(Math.pow(Math.sin(50*Math.pow(s, 0.1)), 2) + 1);
			}
			break;
		case 8: //S_Rastrigin
			f = s_rastrigin(x, n);
			break;
		case 9: //ill_Rosenbrock
			for (int i=0; i<n-1; i++){
				// With a = b = 1 each term vanishes, which needs x[i] = 1/(i+1); for example x[1]
				// = 1/2 gives a = 2·0.5 = 1.
				double a = (i+1)*x[i], b = (i+2)*x[i+1];
				f += 100*Math.pow(b - a*a, 2) + Math.pow(a - 1, 2);
			}
			break;
		case 10: //Rosenbrock_chain
			for (int i=0; i<n-1; i++)
				f += 100*Math.pow(x[i+1] - x[i]*x[i], 2) + Math.pow(x[i] - 1, 2);
			break;
		case 11: //Ridge
			double sum = 0;
			for (int i=0; i<n; i++){
				sum += x[i];
				// Adds the square of each running sum, so x = (1, −1) gives 1 + 0 = 1.
				f += sum*sum;
			}
			break;
		case 12: //Cigar
			for (int i=1; i<n; i++) f += x[i]*x[i];
			// Every axis but the first is weighted a million times more.
			f = x[0]*x[0] + 1000000*f;
			break;
		case 13: //h-ellipsoid
			double sq = 0;
			for (int i=0; i<n; i++){
				sq += x[i]*x[i];
				// Adds each running sum of squares, so component i is counted n − i times.
				f += sq;
			}
			break;
		case 14: //Bohachevsky
			for (int i=0; i<n-1; i++)
				f += x[i]*x[i] + 2*x[i+1]*x[i+1] - 0.3*Math.cos(3*Math.PI*x[i])
					- 0.4*Math.cos(4*Math.PI*x[i+1]) + 0.7;
			break;
		case 15: //Rotated_Rastrigin
			f = rastrigin(rotate(x, n), n);
			break;
		case 16: //k-tablet
			for (int i=0; i<n; i++){
				// n/4 is integer division: with n = 20, the first 5 components have weight 1 and
				// the rest 10000.
				if (i < n/4) f += x[i]*x[i];
				else         f += Math.pow(100*x[i], 2);
			}
			break;
		case 17: //Rotate Schwefel
			f = schwefel(rotate(x, n), n);
			break;
		case 18: //Rotated_S_Rastrigin
			f = s_rastrigin(rotate(x, n), n);
			break;
		}
		return f;
	}

	static double schwefel(double[] x, int n){
		// The offset per dimension brings f to about 0 when every x[i] is 420.968746, the point
		// the test checks.
		double f = 418.9828872724338*n;
		for (int i=0; i<n; i++) f -= x[i]*Math.sin(Math.sqrt(Math.abs(x[i])));
		return f;
	}

	static double rastrigin(double[] x, int n){
		double f = 10*n;
		for (int i=0; i<n; i++) f += x[i]*x[i] - 10*Math.cos(2*Math.PI*x[i]);
		return f;
	}

	static double s_rastrigin(double[] x, int n){
		double[] y = new double[n];
		// The scale factor rises from 1 for i = 0 to 10 for i = n − 1.
		for (int i=0; i<n; i++) y[i] = Math.pow(10, (double)i/(n-1))*x[i];
		return rastrigin(y, n);
	}

	static double[] rotate(double[] x, int n){
		double[] y = new double[n];
		// Computes y = M·x. M must have been built by range_set for the current P.Ob, or the
		// indices will not match.
		for (int i=0; i<n; i++)
			for (int j=0; j<n; j++) y[i] += M[i][j]*x[j];
		return y;
	}

	/**
	 * Sets the range, the answer, Reset2's region and the drawing scale of the chosen function,
	 * and draws a fresh rotation M.
	 */
	public static void range_set(){
		double R = range_R[P.Func_no];
		for (int j=0; j<P.init_Ob; j++) P.RANGE_D[j] = R;
		P.RANGE = R;
		P.KOTAE = 0;
		P.HIROSA = 4;
		// Reset2 places positions in [−YOSE, RANGE/HIROSA − YOSE); for R = 5.12 that is [−2.56,
		// −1.28).
		P.YOSE = R/2;
		// RANGE is set above first, because get_mag divides by it.
		P.mag = get_mag()*P.bairitsu;

		//ランダムなベクトルをグラム・シュミットで正規直交化
		int n = P.Ob;
		// A new random M is built on each call, so the rotated functions change from one range_set
		// to the next.
		M = new double[n][n];
		for (int i=0; i<n; i++){
			for (int j=0; j<n; j++) M[i][j] = Math.random() - 0.5;
			// Subtracts the projection onto each earlier row, which is already unit length, so row
			// i becomes orthogonal to them.
			for (int k=0; k<i; k++){
				double dot = 0;
				for (int j=0; j<n; j++) dot += M[i][j]*M[k][j];
				for (int j=0; j<n; j++) M[i][j] -= dot*M[k][j];
			}
			double norm = 0;
			for (int j=0; j<n; j++) norm += M[i][j]*M[i][j];
			norm = Math.sqrt(norm);
			// After normalising, the rows are orthonormal, so M keeps distances. The origin maps
			// to itself, which keeps the minimum of F16 and F19 at 0.
			for (int j=0; j<n; j++) M[i][j] /= norm;
		}
	}

	/**
	 * Drawing scale at scroll value 1: ±RANGE always takes mag_base*512 pixels.
	 */
	public static double get_mag(){
		// For Sphere, RANGE = 5.12 and the tests expect 35 here.
		return P.mag_base*512/P.RANGE;
	}
}
