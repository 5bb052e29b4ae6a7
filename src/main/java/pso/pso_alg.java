/*
 * Runs a population-based minimiser that mixes particle swarm moves with differential evolution
 * moves, reading and writing the individuals, bounds and counters held as static fields of P. A
 * run starts with init_pop and fit_cal_init. After that, each call to a step method such as
 * normal_pso, pso_DE, pso_DE2 or pso_DE3 moves positions and keeps each coordinate inside
 * ±RANGE_D[j]: MU_NO 0 pulls it back to a random point inside, and MU_NO 1 clips it to the bound.
 * Each of these step methods then calls fit_cal, max_mini_dalvarix_set and max_mini_g_c_set in
 * that order. fit_cal re-scores positions with Func_R.Func and updates personal bests and their
 * counters, and max_mini_dalvarix_set feeds the population minimum into the global best and, when
 * C_flag is 1, into the ring neighbourhood best. The roulette, tournament and sort helpers pick or
 * reorder individuals by rank, fitness, stored bests or update counts, and the rest compute
 * averages and variances over the population.
 */
package pso;

import file.File1;

import function.Func_R;

import in.Under;

import para.P;

/**
 * Instances carry only DE_al, seikou and g_id; every other field here is static and the population
 * lives in P, so all instances act on the same shared data.
 */
public class pso_alg {

	/**
	 * Index of the individual that con_pso, con_pso2 or con_pso3 last chose to move; it stays -1
	 * until one of them runs.
	 */
	static int target = -1;
	/**
	 * p1, p2 and p3 hold the donor or guide indices drawn by the latest update call; being static,
	 * each call overwrites them for every instance.
	 */
	static int hikitsugi, p1, p2, p3, p4, p5, p6, p7, Target;

	static int over_range = 0;

	static double fit_sum = 0.0;

	/**
	 * Set for each coordinate in pso_DE: true when that individual's single RAND1 draw fell below
	 * pm and the damped-velocity branch ran.
	 */
	boolean DE_al;

	boolean seikou;

	/**
	 * Set by max_mini_dalvarix_set to the index with the lowest fitness.
	 */
	int g_id;

	static int count1 = 0;
	static int count2 = 0;
	static int count3 = 0;

	/**
	 * Sum of the starting ranks 0..DALVARIX_MAX-1 from init_pop, for example 45 for ten
	 * individuals; roul_rank uses it as the base from which each rank is subtracted.
	 */
	static int rank_sum = 0;

	
	/**
	 * Walks the cumulative weight rank_sum - rank divided by the sum of all ranks and returns the
	 * first index whose ratio reaches f, or 0 if none does. Example: ranks 1..4 after a sort with
	 * rank_sum 6 give weights 5, 4, 3, 2 over a total of 10, so H runs 0.5, 0.9, 1.2 and f = 0.7
	 * selects index 1.
	 */
	public int roul_rank() {

		double sum = 0.0, H = 0.0;

		int r = 0;

		double total = 0.0;

		// 生存選択に必要な合計を求める
		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			total = total + P.dalvarix_R[j].rank;
		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			sum = sum + rank_sum - P.dalvarix_R[j].rank;
			H = sum / total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}

		return r;
	}

	/**
	 * Roulette wheel weighted by p_renew, so individuals whose personal best improved more often
	 * are picked more. If every p_renew is 0 the total is 0, each H is NaN, no comparison holds
	 * and index 0 is returned. Example: p_renew 1 and 3 give H 0.25 then 1.0, so f = 0.6 picks
	 * index 1.
	 */
	public int roul_pbest_count() {

		double sum = 0.0, H = 0.0;

		int r = 0;

		double p_renew_total = 0.0;

		// 生存選択に必要な合計を求める
		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			p_renew_total = p_renew_total + P.dalvarix_R[j].p_renew;
		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			sum = sum + P.dalvarix_R[j].p_renew;
			H = sum / p_renew_total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}

		return r;
	}

	/**
	 * Weight is g_renew + 1, so an individual with no global-best updates still gets a lane of
	 * width 1. Because sum and total add the same terms in the same order, the last H is exactly 1
	 * when the total is positive, so some index is reached for any f in [0, 1).
	 */
	public int roul_gbest_count() {

		double sum = 0.0, H = 0.0;

		int r = 0;

		double total = 0.0;

		// 生存選択に必要な合計を求める
		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			total = total + (P.dalvarix_R[j].g_renew + 1);
		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			sum = sum + (P.dalvarix_R[j].g_renew + 1);
			H = sum / total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}

		return r;
	}

	/**
	 * Weighted by pbest itself, so larger personal-best values get wider lanes; the ratios behave
	 * as probabilities only while every pbest is non-negative. Example: pbest 1 and 3 give H 0.25
	 * and 1.0.
	 */
	public int roul_pbest_val() {

		double sum = 0.0, H = 0.0;

		int r = 0;

		double total = 0.0;

		// 生存選択に必要な合計を求める
		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			total = total + P.dalvarix_R[j].pbest;

		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 0; j < P.DALVARIX_MAX; j++) {
			sum = sum + P.dalvarix_R[j].pbest;
			H = sum / total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}

		return r;
	}

	/**
	 * Moves fitness, pbest, gbest, p_renew, g_renew and the vector, p_vector and g_vector arrays
	 * between slots field by field. current_v, l_vector, lbest, cha and change are not swapped and
	 * stay with their slot. Afterwards rank is the 1-based slot, 1 for the lowest pbest.
	 */
	public void sort_pbest()
	{

		// Scratch buffer reused for every coordinate swap; it is sized Ob, so each position array
		// must have at least Ob entries.
		double[] tempv = new double[P.Ob];

		// Selection sort by ascending pbest, O(DALVARIX_MAX^2). The strict > keeps the first of equal
		// minima, and when min_no equals i the swaps leave the data as it is.
		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			double min = P.dalvarix_R[i].pbest;
			int min_no = i; // min_noが最小値のある配列のインデックス番号

			for (int j = i; j < P.DALVARIX_MAX; j++)// 取り出し点と比較する
			{
				if (min > P.dalvarix_R[j].pbest) {
					min_no = j;// 最小値のある配列のインデックス番号
					min = P.dalvarix_R[j].pbest;
				}
			}

			double tempd = P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].fitness = P.dalvarix_R[min_no].fitness;
			P.dalvarix_R[min_no].fitness = tempd;

			tempd = P.dalvarix_R[i].pbest;
			P.dalvarix_R[i].pbest = P.dalvarix_R[min_no].pbest;
			P.dalvarix_R[min_no].pbest = tempd;

			tempd = P.dalvarix_R[i].gbest;
			P.dalvarix_R[i].gbest = P.dalvarix_R[min_no].gbest;
			P.dalvarix_R[min_no].gbest = tempd;

			int tempi = P.dalvarix_R[i].p_renew;
			P.dalvarix_R[i].p_renew = P.dalvarix_R[min_no].p_renew;
			P.dalvarix_R[min_no].p_renew = tempi;

			tempi = P.dalvarix_R[i].g_renew;
			P.dalvarix_R[i].g_renew = P.dalvarix_R[min_no].g_renew;
			P.dalvarix_R[min_no].g_renew = tempi;

			// All three position arrays are exchanged coordinate by coordinate in a single pass
			// over k.
			for (int k = 0; k < P.Ob; k++) {
				tempv[k] = P.dalvarix_R[i].vector[k];
				P.dalvarix_R[i].vector[k] = P.dalvarix_R[min_no].vector[k];
				P.dalvarix_R[min_no].vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].p_vector[k];
				P.dalvarix_R[i].p_vector[k] = P.dalvarix_R[min_no].p_vector[k];
				P.dalvarix_R[min_no].p_vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].g_vector[k];
				P.dalvarix_R[i].g_vector[k] = P.dalvarix_R[min_no].g_vector[k];
				P.dalvarix_R[min_no].g_vector[k] = tempv[k];
			}

		}

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			/* rank値を設定 */
			P.dalvarix_R[i].rank = i + 1;// 順位を格納

		}

	}

	/**
	 * Same field-by-field selection sort as sort_pbest, keyed on p_renew ascending, so the
	 * individual with the fewest personal-best updates ends at slot 0 with rank 1.
	 */
	public void sort_pbest_count()
	{

		double[] tempv = new double[P.Ob];

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			// Widening the int count to double is exact, so the ordering matches an int
			// comparison.
			double min = P.dalvarix_R[i].p_renew;
			int min_no = i; // min_noが最小値のある配列のインデックス番号

			for (int j = i; j < P.DALVARIX_MAX; j++)// 取り出し点と比較する
			{
				if (min > P.dalvarix_R[j].p_renew) {
					min_no = j;// 最小値のある配列のインデックス番号
					min = P.dalvarix_R[j].p_renew;
				}
			}

			double tempd = P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].fitness = P.dalvarix_R[min_no].fitness;
			P.dalvarix_R[min_no].fitness = tempd;

			tempd = P.dalvarix_R[i].pbest;
			P.dalvarix_R[i].pbest = P.dalvarix_R[min_no].pbest;
			P.dalvarix_R[min_no].pbest = tempd;

			tempd = P.dalvarix_R[i].gbest;
			P.dalvarix_R[i].gbest = P.dalvarix_R[min_no].gbest;
			P.dalvarix_R[min_no].gbest = tempd;

			int tempi = P.dalvarix_R[i].p_renew;
			P.dalvarix_R[i].p_renew = P.dalvarix_R[min_no].p_renew;
			P.dalvarix_R[min_no].p_renew = tempi;

			tempi = P.dalvarix_R[i].g_renew;
			P.dalvarix_R[i].g_renew = P.dalvarix_R[min_no].g_renew;
			P.dalvarix_R[min_no].g_renew = tempi;

			for (int k = 0; k < P.Ob; k++) {
				tempv[k] = P.dalvarix_R[i].vector[k];
				P.dalvarix_R[i].vector[k] = P.dalvarix_R[min_no].vector[k];
				P.dalvarix_R[min_no].vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].p_vector[k];
				P.dalvarix_R[i].p_vector[k] = P.dalvarix_R[min_no].p_vector[k];
				P.dalvarix_R[min_no].p_vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].g_vector[k];
				P.dalvarix_R[i].g_vector[k] = P.dalvarix_R[min_no].g_vector[k];
				P.dalvarix_R[min_no].g_vector[k] = tempv[k];
			}

		}

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			/* rank値を設定 */
			P.dalvarix_R[i].rank = i + 1;// 順位を格納

		}

	}

	/**
	 * Same sort keyed on g_renew ascending. Selection sort swaps can carry equal keys past each
	 * other, so individuals with equal counts may change their relative order.
	 */
	public void sort_gbest_count()
	{

		double[] tempv = new double[P.Ob];

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			double min = P.dalvarix_R[i].g_renew;
			int min_no = i; // min_noが最小値のある配列のインデックス番号

			for (int j = i; j < P.DALVARIX_MAX; j++)// 取り出し点と比較する
			{
				if (min > P.dalvarix_R[j].g_renew) {
					min_no = j;// 最小値のある配列のインデックス番号
					min = P.dalvarix_R[j].g_renew;
				}
			}

			double tempd = P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].fitness = P.dalvarix_R[min_no].fitness;
			P.dalvarix_R[min_no].fitness = tempd;

			tempd = P.dalvarix_R[i].pbest;
			P.dalvarix_R[i].pbest = P.dalvarix_R[min_no].pbest;
			P.dalvarix_R[min_no].pbest = tempd;

			tempd = P.dalvarix_R[i].gbest;
			P.dalvarix_R[i].gbest = P.dalvarix_R[min_no].gbest;
			P.dalvarix_R[min_no].gbest = tempd;

			int tempi = P.dalvarix_R[i].p_renew;
			P.dalvarix_R[i].p_renew = P.dalvarix_R[min_no].p_renew;
			P.dalvarix_R[min_no].p_renew = tempi;

			tempi = P.dalvarix_R[i].g_renew;
			P.dalvarix_R[i].g_renew = P.dalvarix_R[min_no].g_renew;
			P.dalvarix_R[min_no].g_renew = tempi;

			for (int k = 0; k < P.Ob; k++) {
				tempv[k] = P.dalvarix_R[i].vector[k];
				P.dalvarix_R[i].vector[k] = P.dalvarix_R[min_no].vector[k];
				P.dalvarix_R[min_no].vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].p_vector[k];
				P.dalvarix_R[i].p_vector[k] = P.dalvarix_R[min_no].p_vector[k];
				P.dalvarix_R[min_no].p_vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].g_vector[k];
				P.dalvarix_R[i].g_vector[k] = P.dalvarix_R[min_no].g_vector[k];
				P.dalvarix_R[min_no].g_vector[k] = tempv[k];
			}

		}

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			/* rank値を設定 */
			P.dalvarix_R[i].rank = i + 1;// 順位を格納

		}

	}

	/**
	 * Same sort keyed on fitness ascending, but ranks become (i+1)^pm instead of i+1; with pm = 2
	 * the slots get 1, 4, 9, 16, and a non-integer pm gives fractional ranks.
	 */
	public void sort_fitness()
	{

		double[] tempv = new double[P.Ob];

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			double min = P.dalvarix_R[i].fitness;
			int min_no = i; // min_noが最小値のある配列のインデックス番号

			for (int j = i; j < P.DALVARIX_MAX; j++)// 取り出し点と比較する
			{
				if (min > P.dalvarix_R[j].fitness) {
					min_no = j;// 最小値のある配列のインデックス番号
					min = P.dalvarix_R[j].fitness;
				}
			}

			double tempd = P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].fitness = P.dalvarix_R[min_no].fitness;
			P.dalvarix_R[min_no].fitness = tempd;

			tempd = P.dalvarix_R[i].pbest;
			P.dalvarix_R[i].pbest = P.dalvarix_R[min_no].pbest;
			P.dalvarix_R[min_no].pbest = tempd;

			tempd = P.dalvarix_R[i].gbest;
			P.dalvarix_R[i].gbest = P.dalvarix_R[min_no].gbest;
			P.dalvarix_R[min_no].gbest = tempd;

			int tempi = P.dalvarix_R[i].p_renew;
			P.dalvarix_R[i].p_renew = P.dalvarix_R[min_no].p_renew;
			P.dalvarix_R[min_no].p_renew = tempi;

			tempi = P.dalvarix_R[i].g_renew;
			P.dalvarix_R[i].g_renew = P.dalvarix_R[min_no].g_renew;
			P.dalvarix_R[min_no].g_renew = tempi;

			for (int k = 0; k < P.Ob; k++) {
				tempv[k] = P.dalvarix_R[i].vector[k];
				P.dalvarix_R[i].vector[k] = P.dalvarix_R[min_no].vector[k];
				P.dalvarix_R[min_no].vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].p_vector[k];
				P.dalvarix_R[i].p_vector[k] = P.dalvarix_R[min_no].p_vector[k];
				P.dalvarix_R[min_no].p_vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].g_vector[k];
				P.dalvarix_R[i].g_vector[k] = P.dalvarix_R[min_no].g_vector[k];
				P.dalvarix_R[min_no].g_vector[k] = tempv[k];
			}

		}

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			/* rank値を設定 */
			 
			P.dalvarix_R[i].rank = Math.pow(i+1, P.pm);// 順位を格納

		}

	}

	
	
	/**
	 * Shuffles slots with DALVARIX_MAX*10 swaps of uniformly drawn pairs, moving the same fields
	 * as the sorts. It then sets rank to (t+1)^pm by slot, so ranks follow slot order and not any
	 * fitness order.
	 */
	public void sort_rand()
	{

		double[] tempv = new double[P.Ob];
		
		
		
		// DALVARIX_MAX*10 random pair swaps. i and swap_no may be equal, which leaves that pair as it
		// was.
		for (int t=0;t< P.DALVARIX_MAX*10;t++) {
			

			int i=(int)(Math.random()*P.DALVARIX_MAX );// 取り出し点
			int swap_no=(int)(Math.random()*P.DALVARIX_MAX ); // 入れ替え先のインデックス番号
			

			double tempd = P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].fitness = P.dalvarix_R[swap_no].fitness;
			P.dalvarix_R[swap_no].fitness = tempd;

			tempd = P.dalvarix_R[i].pbest;
			P.dalvarix_R[i].pbest = P.dalvarix_R[swap_no].pbest;
			P.dalvarix_R[swap_no].pbest = tempd;

			tempd = P.dalvarix_R[i].gbest;
			P.dalvarix_R[i].gbest = P.dalvarix_R[swap_no].gbest;
			P.dalvarix_R[swap_no].gbest = tempd;

			int tempi = P.dalvarix_R[i].p_renew;
			P.dalvarix_R[i].p_renew = P.dalvarix_R[swap_no].p_renew;
			P.dalvarix_R[swap_no].p_renew = tempi;

			tempi = P.dalvarix_R[i].g_renew;
			P.dalvarix_R[i].g_renew = P.dalvarix_R[swap_no].g_renew;
			P.dalvarix_R[swap_no].g_renew = tempi;

			for (int k = 0; k < P.Ob; k++) {
				tempv[k] = P.dalvarix_R[i].vector[k];
				P.dalvarix_R[i].vector[k] = P.dalvarix_R[swap_no].vector[k];
				P.dalvarix_R[swap_no].vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].p_vector[k];
				P.dalvarix_R[i].p_vector[k] = P.dalvarix_R[swap_no].p_vector[k];
				P.dalvarix_R[swap_no].p_vector[k] = tempv[k];

				tempv[k] = P.dalvarix_R[i].g_vector[k];
				P.dalvarix_R[i].g_vector[k] = P.dalvarix_R[swap_no].g_vector[k];
				P.dalvarix_R[swap_no].g_vector[k] = tempv[k];
			}

		}

		for (int t=0;t< P.DALVARIX_MAX;t++) {

			/* rank値を設定 */
			 
			P.dalvarix_R[t].rank = Math.pow(t+1, P.pm);// 順位を格納

		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void pso_DE2() {

		// Each individual gets a trial vector and is replaced only if the trial is lower. Results
		// go to next_dalvarix_R first, so every donor p1 or p2 read in this pass is still from the
		// unchanged population.
		double[] mutant = new double[P.Ob];// 選択された親同士の差分に重み付けして、突然変異を加える
		// Holds p1's personal-best position minus p2's for the current d; it is overwritten for
		// each individual.
		double[] sabun = new double[P.Ob];

		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			// p1, p2 and p3 must differ from d and from each other. With DALVARIX_MAX below 4 these
			// do-while loops never end.
			do {
				p1 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p1 == d);

			do {
				p2 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p2 == d || p2 == p1);

			do {
				p3 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p3 == d || p3 == p1 || p3 == p2);

			// p3 is replaced by P.p_best_no, the last index whose pbest improved in the previous
			// fit_cal, or 0 if none did.
			p3 = P.p_best_no;

			P.dalvarix_R[d].change = 0;

			over_range = 0;

			for (int j = 0; j < P.Ob; j++) {

				sabun[j] = P.dalvarix_R[p1].p_vector[j] - P.dalvarix_R[p2].p_vector[j];// 差分ベクトルを求める

			}

			for (int j = 0; j < P.Ob; j++) {

				// Example: S = 0.5, p1's current coordinate 2.0 and personal-best coordinates 3.0
				// and 1.0 give 2.0 + 0.5 * 2.0 = 3.0.
				mutant[j] = P.dalvarix_R[p1].vector[j] + P.S * sabun[j];// 選択された親同士の差分に重み付けして、突然変異を加える

			}

			for (int j = 0; j < P.Ob; j++) {

				P.trial_dalvarix_R[d].vector[j] = mutant[j];

			}

			double RAND1 = Math.random();
			double rand2 = Math.random();

			for (int j = 0; j < P.Ob; j++) {

				// MU_NO 0: a coordinate past +RANGE_D is redrawn between the bound and a point
				// over inside it, where over is d's current distance from that bound, capped at
				// RANGE_D. Example: RANGE_D 5 and d at 2 give over 3, so the result lies in (2,
				// 5].
				if (P.MU_NO == 0) // 突然変異 無限強制,
				{
					if (P.trial_dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						P.trial_dalvarix_R[d].vector[j] = P.RANGE_D[j] - over * Math.random();

					}

					// The lower bound mirrors this: with RANGE_D 5 and d at -1, over is 4 and the
					// result lies in [-5, -1).
					if (P.trial_dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						P.trial_dalvarix_R[d].vector[j] = -P.RANGE_D[j] + over * Math.random();

					}

				}

				// MU_NO 1 clips straight to the bound that was crossed; any other MU_NO value
				// leaves the trial unbounded.
				if (P.MU_NO == 1) // 突然変異　境界値
				{
					if (P.trial_dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						P.trial_dalvarix_R[d].vector[j] = P.RANGE_D[j];// 範囲の境界値に設定

					}

					if (P.trial_dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						P.trial_dalvarix_R[d].vector[j] = -P.RANGE_D[j];// 範囲の境界値に設定

					}

				}

			}

 

			// One evaluation is counted per trial, before Func_R.Func runs, including trials that
			// flag later rejects.
			P.H_COUNT++;// 評価回数

			// 10%の確率で試行ベクトルを採用しない
			int flag=0;
			
			if((Math.random()>0.1))
			{
				flag=1;
				
			}
			


			// The trial is scored whatever flag is, so each trial costs one Func_R.Func call.
			P.trial_dalvarix_R[d].fitness = Func_R.Func(P.trial_dalvarix_R[d].vector);

			/* 選択 */

			if(flag==1&&P.trial_dalvarix_R[d].fitness < P.dalvarix_R[d].fitness)
			{

				// Acceptance copies only the trial position. p_vector and pbest are carried over,
				// and the later fit_cal decides whether the accepted position becomes a new
				// personal best.
				for (int j = 0; j < P.Ob; j++)// 次世代ようの母集団のベクトルに格納
				{

					P.next_dalvarix_R[d].vector[j] = P.trial_dalvarix_R[d].vector[j];
					P.next_dalvarix_R[d].p_vector[j] = P.dalvarix_R[d].p_vector[j];
				}

				P.next_dalvarix_R[d].pbest = P.dalvarix_R[d].pbest;

			} else {

				for (int j = 0; j < P.Ob; j++)// 元のベクトルを次世代に格納
				{

					P.next_dalvarix_R[d].vector[j] = P.dalvarix_R[d].vector[j];
					P.next_dalvarix_R[d].p_vector[j] = P.dalvarix_R[d].p_vector[j];

				}

				P.next_dalvarix_R[d].pbest = P.dalvarix_R[d].pbest;

			}

		}

		// Only vector, p_vector and pbest move back; fitness stays stale until fit_cal re-scores
		// every position below.
		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			for (int j = 0; j < P.Ob; j++) {
				P.dalvarix_R[d].vector[j] = P.next_dalvarix_R[d].vector[j];
				P.dalvarix_R[d].p_vector[j] = P.next_dalvarix_R[d].p_vector[j];
			}

			P.dalvarix_R[d].pbest = P.next_dalvarix_R[d].pbest;
		}

		// Order matters: fit_cal refreshes fitness and p_renew, max_mini_dalvarix_set then reads
		// the new fitness to update the global best, and max_mini_g_c_set reads the new p_renew.
		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		// With FILE_ON 1, File1.file1_R is called once per generation.
		if (P.FILE_ON == 1) {
			File1.file1_R();
		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void pso_DE()
	{

		// New positions are built here and written to d only after every coordinate is done, so
		// the bounds code can still read d's old position.
		double[] new_vector = new double[P.Ob];
	 
		double[] sabun = new double[P.Ob];

		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			// p1, p2 and p3 must differ from d and from each other, so DALVARIX_MAX must be at
			// least 4 or one of these loops never ends.
			do {
				p1 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p1 == d);

			do {
				p2 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p2 == d || p2 == p1);

			do {
				p3 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p3 == d || p3 == p1 || p3 == p2);

			P.dalvarix_R[d].change = 0;

			over_range = 0;

		 
			// sabun adds two pulls, each donor's distance from its own stored g_vector. Example:
			// p1 at 1 with g_vector 3 and p2 at 4 with g_vector 2 give 2 + -2 = 0.
			for (int j = 0; j < P.Ob; j++) {

				double sa1 = P.dalvarix_R[p1].g_vector[j] - P.dalvarix_R[p1].vector[j];
				double sa2 = P.dalvarix_R[p2].g_vector[j] - P.dalvarix_R[p2].vector[j];

				sabun[j] = sa1 + sa2;

			}

			// C_flag is refreshed from the lbest radio button for each individual;
			// max_mini_dalvarix_set later reads the same flag to decide whether to rebuild
			// l_vector.
			P.C_flag = 0;
			if (Under.radio_lbest.isSelected()) {
				P.C_flag = 1;
			}

			double g_vector_vale = 0;
			
			
			// RAND1 is drawn once per individual, so all coordinates of d take the same branch at
			// the pm test.
			double RAND1 = Math.random();

			
			
			double rand2 = Math.random();


			for (int j = 0; j < P.Ob; j++) {

				// rand1 and rand2 are fresh for each coordinate; the bare call after them only
				// advances the random sequence.
				double rand1 = Math.random();
				rand2 = Math.random();
				Math.random();

				DE_al = false;

				// With probability pm the velocity is damped by w, and the new coordinate is that
				// velocity plus SF*sabun rather than an offset from the current position. Example:
				// w 0.5, velocity 2, SF 0.5 and sabun 4 give 1 + 2 = 3.
				if (RAND1<P.pm)
				{
 
					DE_al = true;

					P.dalvarix_R[d].current_v[j] = P.w *  P.dalvarix_R[d].current_v[j] ;
				     
					new_vector[j] = P.dalvarix_R[d].current_v[j]+P.SF * sabun[j];

				} else // wpso
				{

					// pso内で直接選択する
					p3 = (int) (Math.random() * P.DALVARIX_MAX);

					// Otherwise a standard PSO step runs. With C_flag 0 the social guide is the
					// personal best of p3, a uniform index redrawn for each coordinate; with
					// C_flag 1 it is d's ring lbest.
					if (P.C_flag == 0) {

						g_vector_vale = P.dalvarix_R[p3].p_vector[j];
					}

					if (P.C_flag == 1) {
						g_vector_vale = P.dalvarix_R[d].l_vector[j];
					}

					double p_directon = P.dalvarix_R[d].p_vector[j] - P.dalvarix_R[d].vector[j];
					double g_directon = g_vector_vale - P.dalvarix_R[d].vector[j];


					
					// Example: w 0.7, velocity 1, C1 = C2 = 2, rand1 = rand2 = 0.5, p_directon 1
					// and g_directon -2 give 0.7 + 1 - 2 = -0.3.
					P.dalvarix_R[d].current_v[j] = P.w * P.dalvarix_R[d].current_v[j]+ P.C1 * rand1 * p_directon + P.C2 * rand2 * g_directon;

					new_vector[j] = P.dalvarix_R[d].vector[j] + P.dalvarix_R[d].current_v[j];

				}

				 
				
				if (P.MU_NO == 0) //overrun全て
				{
					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}
	
					//---newペクトールも同じ
					if (new_vector[j] > P.RANGE_D[j]) {

						// over is how far new_vector went past the bound, capped at RANGE_D.
						// Example: RANGE_D 5 and a value of 7 give over 2 and a result in (3, 5].
						double over = Math.abs(new_vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						new_vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (new_vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(new_vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						new_vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}

				}

				// MU_NO 1 clips both the stored position and new_vector to ±RANGE_D.
				if (P.MU_NO == 1) {
					
					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j];

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j];

					}
	
					if (new_vector[j] > P.RANGE_D[j]) {

						new_vector[j] = P.RANGE_D[j];

					}

					if (new_vector[j] < -P.RANGE_D[j]) {

						new_vector[j] = -P.RANGE_D[j];

					}

				}
				

			}

			
			
			// The new position replaces d's position only after bounding; d's fitness stays stale
			// until fit_cal.
			for (int j = 0; j < P.Ob; j++) {

				P.dalvarix_R[d].vector[j] = new_vector[j]; 

			}

	 
			
			// Counted once per individual; the matching Func_R.Func calls happen later in fit_cal.
			P.H_COUNT++;

		}

		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		if (P.FILE_ON == 1) {
			File1.file1_R();
		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void normal_pso() {

		 
		 

		// Each individual reads only its own p_vector, g_vector or l_vector, so updating positions
		// in place gives the same result in any order. C_flag is used as last set elsewhere; this
		// method does not refresh it.
		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			 

			P.dalvarix_R[d].change = 0;

			over_range = 0;

			double g_vector_vale = 0;// 参照するgbest(またはlbest)の成分

			for (int j = 0; j < P.Ob; j++) {

				if (P.C_flag == 0) {

					g_vector_vale = P.dalvarix_R[d].g_vector[j];
				}

				if (P.C_flag == 1) {
					g_vector_vale = P.dalvarix_R[d].l_vector[j];
				}

				double p_directon = P.dalvarix_R[d].p_vector[j] - P.dalvarix_R[d].vector[j];
				double g_dirtion = g_vector_vale - P.dalvarix_R[d].vector[j];

				double rand1 = Math.random();
				double rand2 = Math.random();

				// The bare call discards its value and only advances the random sequence.
				Math.random();

				// Inertia-weighted velocity update; the new velocity is added to the position
				// right away.
				P.dalvarix_R[d].current_v[j] = P.w * P.dalvarix_R[d].current_v[j] + P.C1 * rand1 * p_directon
						+ P.C2 * rand2 * g_dirtion;

				P.dalvarix_R[d].vector[j] = P.dalvarix_R[d].vector[j] + P.dalvarix_R[d].current_v[j];
				
				
				// MU_NO 0 example: RANGE_D 5 and position 8 give over 3, so the coordinate is
				// redrawn in (2, 5]. An overshoot larger than RANGE_D is capped at RANGE_D, which
				// keeps the result in (0, RANGE_D].
				if (P.MU_NO == 0) //overrun全て
				{
					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}

				}

				if (P.MU_NO == 1) {
					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j];

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j];

					}

				}

			}

			
			P.H_COUNT++;

		}

		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		if (P.FILE_ON == 1) {
			File1.file1_R();
		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void con_pso3() {

		// Picks one individual by the p_renew roulette, so individuals that improve often are
		// chosen more often.
		target = roul_pbest_count();

		double RAND1 = Math.random();

		

		// RAND1 above pm runs pso_strategy, otherwise de_strategy. pso_DE3 uses the opposite
		// comparison, so pm weights the two strategies the other way round there.
		if (RAND1>P.pm) {
			
			pso_strategy(target);

		}

		else

		{

			de_strategy(target);// target=個体

		}

		// One evaluation is counted, but nothing here calls fit_cal or Func_R.Func; the moved
		// position is scored only by a later fit_cal.
		P.H_COUNT++;
 

	}

	// ---------------------------------------------------------------------------------------------------------

	public void con_pso() {

		double[] sabun = new double[P.Ob];

		// target is chosen by the g_renew + 1 roulette.
		target = roul_gbest_count();

		// The uniform draw is replaced at once by another roulette pick, and the loop repeats
		// until that pick differs from target, so DALVARIX_MAX must be at least 2.
		do {

			p1 = (int) (Math.random() * P.DALVARIX_MAX);
			p1 = roul_gbest_count();

		} while (p1 == target);

		// p2 is uniform and distinct from target and p1, so DALVARIX_MAX must be at least 3.
		do {

			p2 = (int) (Math.random() * P.DALVARIX_MAX);

		} while (p2 == target || p2 == p1);

		for (int j = 0; j < P.Ob; j++) {
			sabun[j] = P.dalvarix_R[p1].p_vector[j] - P.dalvarix_R[p2].p_vector[j];
		}

		p3 = roul_pbest_count();

		P.dalvarix_R[target].change = 0;

		over_range = 0;

		P.C_flag = 0;
		if (Under.radio_lbest.isSelected()) {
			P.C_flag = 1;
		}

		double g_vector_vale = 0;

		double RAND1 = Math.random();

		for (int j = 0; j < P.Ob; j++) {

			// C_flag 0 takes p1's stored g_vector as the social guide; C_flag 1 takes target's
			// ring lbest.
			if (P.C_flag == 0) {

				g_vector_vale = P.dalvarix_R[p1].g_vector[j];
			}

			if (P.C_flag == 1) {
				g_vector_vale = P.dalvarix_R[target].l_vector[j];
			}

			double p_directon = P.dalvarix_R[target].p_vector[j] - P.dalvarix_R[target].vector[j];
			double g_dirtion = g_vector_vale - P.dalvarix_R[target].vector[j];

			double rand1 = Math.random();
			double rand2 = Math.random();

			// There is no inertia term: target's previous velocity is discarded and rebuilt from
			// the two attractions only. Example: C1 = C2 = 2, rand1 0.5, rand2 0.25, p_directon 1
			// and g_dirtion 2 give 1 + 1 = 2.
			P.dalvarix_R[target].current_v[j] = P.C1 * rand1 * p_directon + P.C2 * rand2 * g_dirtion;

			P.dalvarix_R[target].vector[j] = P.dalvarix_R[target].vector[j] + P.dalvarix_R[target].current_v[j];

			if (P.MU_NO == 0) // overrun全て
			{
				if (P.dalvarix_R[target].vector[j] > P.RANGE_D[j]) {

					double over = Math.abs(P.dalvarix_R[target].vector[j] - P.RANGE_D[j]);

					if (over > P.RANGE_D[j])

					{
						over = P.RANGE_D[j];
					}

					P.dalvarix_R[target].vector[j] = P.RANGE_D[j] - Math.random() * over;

				}

				if (P.dalvarix_R[target].vector[j] < -P.RANGE_D[j]) {

					double over = Math.abs(P.dalvarix_R[target].vector[j] - -P.RANGE_D[j]);

					if (over > P.RANGE_D[j]) {
						over = P.RANGE_D[j];
					}

					P.dalvarix_R[target].vector[j] = -P.RANGE_D[j] + Math.random() * over;

				}

			}

			if (P.MU_NO == 1) {
				if (P.dalvarix_R[target].vector[j] > P.RANGE_D[j]) {

					P.dalvarix_R[target].vector[j] = P.RANGE_D[j];

				}

				if (P.dalvarix_R[target].vector[j] < -P.RANGE_D[j]) {

					P.dalvarix_R[target].vector[j] = -P.RANGE_D[j];

				}

			}

		}

		P.H_COUNT++;
 

		// fit_cal re-scores the whole population although only target moved, so each call costs
		// DALVARIX_MAX Func_R.Func evaluations while H_COUNT rose by one.
		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		// With FILE_ON 1, both File1 outputs are written after every single-individual move.
		if (P.FILE_ON == 1) {
			File1.file1_R();
			File1.file_kousa_seibun_wain_rate();
		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void con_pso2() {

		// target is uniform. C_flag is forced to 0 below, so this method steers toward target's
		// g_vector.
		target = (int) (Math.random() * P.DALVARIX_MAX);

		P.dalvarix_R[target].change = 0;

		over_range = 0;

		P.C_flag = 0;

		double g_vector_vale = 0;

		double RAND1 = Math.random();

		// KO_MAX candidate moves start from the same position and old velocity but use fresh rand1
		// and rand2. Each candidate is bounded, scored and counted in H_COUNT.
		for (int ko = 0; ko < P.KO_MAX; ko++) {
			for (int j = 0; j < P.Ob; j++) {

				if (P.C_flag == 0) {

					g_vector_vale = P.dalvarix_R[target].g_vector[j];
				}

				if (P.C_flag == 1) {
					g_vector_vale = P.dalvarix_R[target].l_vector[j];
				}

				double p_directon = P.dalvarix_R[target].p_vector[j] - P.dalvarix_R[target].vector[j];
				double g_dirtion = g_vector_vale - P.dalvarix_R[target].vector[j];

				double rand1 = Math.random();
				double rand2 = Math.random();

				// すでに設定されている速度と設定する速度を合成する
				P.ko_dalvarix_R[ko].current_v[j] = P.w * P.dalvarix_R[target].current_v[j] + P.C1 * rand1 * p_directon
						+ P.C2 * rand2 * g_dirtion;

				P.ko_dalvarix_R[ko].vector[j] = P.dalvarix_R[target].vector[j] + P.ko_dalvarix_R[ko].current_v[j];

				if (P.MU_NO == 0) // overrun全て
				{
					if (P.ko_dalvarix_R[ko].vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(P.ko_dalvarix_R[ko].vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						P.ko_dalvarix_R[ko].vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (P.ko_dalvarix_R[ko].vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(P.ko_dalvarix_R[ko].vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						P.ko_dalvarix_R[ko].vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}

				}

				if (P.MU_NO == 1) {
					if (P.ko_dalvarix_R[ko].vector[j] > P.RANGE_D[j]) {

						P.ko_dalvarix_R[ko].vector[j] = P.RANGE_D[j];

					}

					if (P.ko_dalvarix_R[ko].vector[j] < -P.RANGE_D[j]) {

						P.ko_dalvarix_R[ko].vector[j] = -P.RANGE_D[j];

					}

				}

			}

			P.ko_dalvarix_R[ko].fitness = Func_R.Func(P.ko_dalvarix_R[ko].vector);

			P.H_COUNT++;

		}

		// Index 0 seeds the search, so KO_MAX must be at least 1; the strict < keeps the earliest
		// of equal scores.
		double best = P.ko_dalvarix_R[0].fitness;
		int best_no = 0;

		for (int ko = 0; ko < P.KO_MAX; ko++) {

			if (P.ko_dalvarix_R[ko].fitness < best) {

				best = P.ko_dalvarix_R[ko].fitness;
				best_no = ko;

			}

		}

		// The best candidate's velocity and position are adopted even when it scores worse than
		// target's current position.
		for (int j = 0; j < P.Ob; j++)
			P.dalvarix_R[target].current_v[j] = P.ko_dalvarix_R[best_no].current_v[j];

		for (int j = 0; j < P.Ob; j++)
			P.dalvarix_R[target].vector[j] = P.ko_dalvarix_R[best_no].vector[j];

		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		if (P.FILE_ON == 1) {
			File1.file1_R();
			File1.file_kousa_seibun_wain_rate();
		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public int win_rate_roul() {

		// Roulette over rows 1..Ob of ko_data, weighted by column 1 plus one; row 0 is skipped.
		// When every weight is positive the last ratio is exactly 1, so the result lies in 1..Ob.
		double sum = 0, total = 0.0, H = 0.0;

		int r = 0;

		// 生存選択に必要な合計を求める
		for (int j = 1; j < P.Ob + 1; j++) {
			total = total + (P.ko_data[j][1] + 1);
		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 1; j < P.Ob + 1; j++) {
			sum = sum + (P.ko_data[j][1] + 1);
			H = sum / total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}
		return r;

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void max_mini_g_c_set() {

		// Seeds max and min from indices 0 and 1, then scans the rest in pairs with the same start
		// rule as max_mini_dalvarix_set. Each pair is compared first, then only its larger value
		// is tested against max and its smaller against min. DALVARIX_MAX must be at least 2.
		int a0 = 0, a1 = 0;

		a0 = P.dalvarix_R[0].p_renew;
		a1 = P.dalvarix_R[1].p_renew;

		int max, min;

		if (a0 > a1) {
			max = a0;
			min = a1;
		} else {
			max = a1;
			min = a0;
		}

		// 2個ずつ比較して最大値と最小値を求める
		for (int i = 2 - (P.DALVARIX_MAX % 2); i < P.DALVARIX_MAX; i = i + 2) {

			a0 = P.dalvarix_R[i].p_renew;
			a1 = P.dalvarix_R[i + 1].p_renew;


			if (a0 > a1) {
				if (a0 > max)
					max = a0;
				if (a1 < min)
					min = a1;
			} else {
				if (a0 < min)
					min = a0;
				if (a1 > max)
					max = a1;

			}
		}

		// Only the counts are stored; no index or vector is kept, and P.max_p_renew mirrors the
		// maximum.
		P.max_dalvarix_R.p_renew = max;
		P.min_dalvarix_R.p_renew = min;
		P.max_p_renew = max;

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void max_mini_dalvarix_set() {

		int max_no = 0, min_no = 0;

		double a0 = 0, a1 = 0;

		a0 = P.dalvarix_R[0].fitness;
		a1 = P.dalvarix_R[1].fitness;

		double max, min;

		// Equal first two fitnesses give max_no 1 and min_no 0.
		if (a0 > a1) {
			max = a0;
			max_no = 0;

			min = a1;
			min_no = 1;

		} else {
			max = a1;
			max_no = 1;

			min = a0;
			min_no = 0;

		}

		// The loop starts at 2 - (DALVARIX_MAX % 2), so pairs cover every index after the seeded pair
		// 0 and 1. With DALVARIX_MAX = 6 it scans (2,3),(4,5); with DALVARIX_MAX = 5 it scans
		// (1,2),(3,4), and index 1 is compared a second time without harm. Both cases need
		// DALVARIX_MAX >= 2, because indices 0 and 1 are read before the loop.
		for (int i = 2 - (P.DALVARIX_MAX % 2); i < P.DALVARIX_MAX; i = i + 2) {

			a0 = P.dalvarix_R[i].fitness;
			a1 = P.dalvarix_R[i + 1].fitness;

			// Ordering the pair first means each element meets only one of max or min, about three
			// comparisons per two individuals instead of four.
			if (a0 > a1) {
				if (a0 > max) {
					max = a0;
					max_no = i;

				}
				if (a1 < min) {
					min = a1;
					min_no = i + 1;

				}

			} else {

				if (a0 < min) {
					min = a0;
					min_no = i;

				}
				if (a1 > max) {
					max = a1;
					max_no = i + 1;

				}

			}

		}

		// min_dalvarix_R receives the lowest fitness and max_dalvarix_R the highest. g_best_set and
		// g_best_memry read the lowest value from min_dalvarix_R, so this assignment must come
		// before them.
		P.max_dalvarix_R.fitness = max;
		P.min_dalvarix_R.fitness = min;
		g_id = min_no;

		for (int j = 0; j < P.Ob; j++) {

			P.min_dalvarix_R.vector[j] = P.dalvarix_R[min_no].vector[j];
			P.max_dalvarix_R.vector[j] = P.dalvarix_R[max_no].vector[j];

		}

	
		
		
		// g_best_memry only ever decreases here and tracks the lowest population fitness seen;
		// g_best_set lowers g_best separately with the same rule.
		if( P.g_best_memry > P.min_dalvarix_R.fitness)
		{
			
			P.g_best_memry=P.min_dalvarix_R.fitness;
			
		}
		
		

		// These calls must stay after min_dalvarix_R is filled. With C_flag 1 the ring lbest is
		// rebuilt before gbest so both reflect the same fitness pass.
		if (P.C_flag == 0)
			g_best_set();

		if (P.C_flag == 1) {
			l_best_set2();
			g_best_set();
		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	
	public void g_best_set() 
	{
		

		// Acts only on a strictly lower minimum. Then every individual's g_renew grows by one and
		// gets the new gbest value and position, so right after an improvement all g_vector arrays
		// hold the same position.
		if (P.g_best > P.min_dalvarix_R.fitness) 
		{

			

			P.g_best = P.min_dalvarix_R.fitness;

			
			for (int d = 0; d < P.DALVARIX_MAX; d++) {

				P.dalvarix_R[d].g_renew++;

				P.dalvarix_R[d].gbest = P.min_dalvarix_R.fitness;

				for (int j = 0; j < P.Ob; j++) {

					P.dalvarix_R[d].g_vector[j] = P.min_dalvarix_R.vector[j];

				}

			}

		}

		

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void g_renew_count_best() {


		// k starts at 0, so only positive counts can raise it. Each individual that sets a new
		// running maximum, not just the final one, has its g_vector overwritten by its current
		// position. Example: g_renew 2, 1, 3 overwrites individuals 0 and 2 and leaves
		// g_count_best at 3.
		int k=0;
		
		// g_count_best starts from individual 0's count, which stays the result when no count
		// exceeds 0.
		P.g_count_best = P.dalvarix_R[0].g_renew;

		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			if (k < P.dalvarix_R[d].g_renew) {

				k = P.dalvarix_R[d].g_renew;
				P.g_count_best = P.dalvarix_R[d].g_renew;

				for (int j = 0; j < P.Ob; j++) {

					P.dalvarix_R[d].g_vector[j] = P.dalvarix_R[d].vector[j];

				}

			}

		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void p_renew_count_best() {

	// Same running-maximum scan on p_renew; it too writes g_vector, not p_vector, for each new
	// maximum.
	int k=0;
		
		P.p_count_best = P.dalvarix_R[0].p_renew;

		for (int d = 0; d < P.DALVARIX_MAX; d++) {

			if (k < P.dalvarix_R[d].p_renew) {

				k = P.dalvarix_R[d].p_renew;
				P.p_count_best = P.dalvarix_R[d].p_renew;

				for (int j = 0; j < P.Ob; j++) {

					P.dalvarix_R[d].g_vector[j] = P.dalvarix_R[d].vector[j];

				}

			}

		}

	}

	// ---------------------------------------------------------------------------------------------------------

	public void ave_shinka_lv()
	{

		// Mean of p_renew over the population; cal_bunsan_g_c needs it as its centre.
		P.ave_evo_lv = 0;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			P.ave_evo_lv += P.dalvarix_R[i].p_renew;

		}

		P.ave_evo_lv = P.ave_evo_lv / P.DALVARIX_MAX;

	}

	// ---------------------------------------------------------------------------------------------------------

	public void bunsan_cal()
	{

		// Population variance of fitness, divided by DALVARIX_MAX, around P.ave_fit, so fit_cal or
		// fit_cal_init must have set ave_fit from the same fitness values. Example: fitness 1 and
		// 3 with ave_fit 2 give 1.
		double b = 0;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			b += Math.pow(P.ave_fit - P.dalvarix_R[i].fitness, 2);

		}

		b = b / P.DALVARIX_MAX;

		P.bunsan = b;

	}

	// ---------------------------------------------------------------------------------------------------------

	public void bunsan_cal_seibun()
	{

		// Same population variance for coordinate 0 of the positions, with its own mean computed
		// first. Example: coordinates 0 and 4 give mean 2 and variance 4.
		double b = 0, total = 0.0, ave;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			total += P.dalvarix_R[i].vector[0];
		}

		ave = total / P.DALVARIX_MAX;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			b += Math.pow(ave - P.dalvarix_R[i].vector[0], 2);

		}

		b = b / P.DALVARIX_MAX;

		P.seibun_bunsan = b;

	}

	// ---------------------------------------------------------------------------------------------------------

	public void cal_bunsan_g_c() {

		// Variance of p_renew around ave_evo_lv; call ave_shinka_lv first so the centre matches
		// the current counts.
		double b = 0;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			b += Math.pow(P.ave_evo_lv - P.dalvarix_R[i].p_renew, 2);

		}

		b = b / P.DALVARIX_MAX;

		P.bunsan_g_c = b;

	}

	// ---------------------------------------------------------------------------------------------------------

	static double cal_dist(double[] arry)
	{

		// Euclidean distance over the first Ob entries from arry to the point whose every
		// coordinate is s, which is 1 when Func_no is 2 and 0 otherwise. Example: Ob 2, arry (4,
		// 5) and Func_no 2 give sqrt(9 + 16) = 5.
		double d = 0,s=0;

		  if(P.Func_no==2) s=1;
		  
		for (int j = 0; j < P.Ob; j++) {

			d += Math.pow(arry[j]-s, 2);

		}

		d = Math.sqrt(d);

		return d;

	}

	// ---------------------------------------------------------------------------------------------------------

	public int roul_L_set() {

		// Indices 1 to the end of wr_cross (1..30). The result is one of them, or 0 if none reaches
		// f.
		double total = 0.0, sum = 0.0, H = 0.0;

		// Lanes are as wide as the wr_cross values. Example: entries 1 and 2 holding 1 and 3 give
		// H 0.25 and 1.0, so f = 0.5 returns 2.
		int r = 0;

		// 生存選択に必要な合計を求める
		for (int j = 1; j < P.wr_cross.length; j++) {

			total = total + P.wr_cross[j];

		}

		// ルーレット選択のしきい値の生成
		// 次に重み付きのルーレット選択で個体を選択
		// H=ルーレット選択のレーン毎の幅
		// f=しきい値

		double f = Math.random();

		sum = 0;

		for (int j = 1; j < P.wr_cross.length; j++) {

			sum = sum + P.wr_cross[j];
			H = sum / total;// Hを選択確率のように、使う
			if (H >= f) {
				r = j;// 戻り値としての選択された個体に設定

				break;
			}
		}
		return r;

	}

 
	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void re_init_pop() {

		p1 = (int) (Math.random() * P.DALVARIX_MAX);

		// Each individual redraws cha with probability SF; cha is the pairing key that l_best_set
		// uses. Example: SF 0.2 redraws about one individual in five. The bare call first only
		// advances the random sequence.
		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			Math.random();

			double rrr = Math.random();

			if (rrr < P.SF) {
				P.dalvarix_R[i].cha = Math.random();
			}

		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void init_pop() {

		// Resets the per-individual counters; evo_lv_sum ends equal to DALVARIX_MAX.
		P.evo_lv_sum = 0;

		rank_sum = 0;

		// ステップ１初期個体群を世代生成する。
		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			P.dalvarix_R[i].p_renew = 0;
			P.dalvarix_R[i].g_renew = 0;
			P.dalvarix_R[i].change = 0;

			P.dalvarix_R[i].eval = 0;

			P.evo_lv_sum += 1;

			P.dalvarix_R[i].sucess = 1;

			// Starting ranks are 0-based, unlike the ranks the sorts assign, so rank_sum becomes
			// DALVARIX_MAX*(DALVARIX_MAX-1)/2.
			P.dalvarix_R[i].rank = i;

			P.dalvarix_R[i].cha = Math.random();
			
		
			rank_sum = (int) (rank_sum + P.dalvarix_R[i].rank);

			// Only the first init_Ob coordinates are set here; any coordinate from init_Ob up
			// keeps whatever it held.
			for (int j = 0; j < P.init_Ob; j++) {

				// A random sign and a magnitude k in [0, 1) give a value in (-RANGE_D, RANGE_D).
				int f = (int) (Math.random() * 2.0);
				double k = Math.random();

				if (f == 0) // 範囲の正
				{
					P.dalvarix_R[i].vector[j] = k * P.RANGE_D[j];
				}

				if (f == 1) // 範囲の負
				{
					P.dalvarix_R[i].vector[j] = -k * P.RANGE_D[j];
				}

				// The velocity gets a new sign and a new k, and the Switch cases below reuse that
				// same k.
				f = (int) (Math.random() * 2.0);
				k = Math.random();

				if (f == 0) // 範囲の正
				{
					P.dalvarix_R[i].current_v[j] =   k * P.RANGE_D[j]  ;
				}

				if (f == 1) // 範囲の負
				{
					P.dalvarix_R[i].current_v[j] =  -k * P.RANGE_D[j]  ;
				}

				// For Switch % 4 in 0..3, the coordinate drawn above is replaced by
				// k*RANGE_D/HIROSA - YOSE. Example: k 0.4, RANGE_D 10, HIROSA 2 and YOSE 3 give
				// -1.
				if (P.Switch % 4 == 0)
				{
					P.dalvarix_R[i].vector[j] = k * P.RANGE_D[j] / P.HIROSA - P.YOSE;
				}
				
				if (P.Switch % 4 == 1)
				{
					P.dalvarix_R[i].vector[j] = k * P.RANGE_D[j] / P.HIROSA - P.YOSE;
				}
				
				if (P.Switch % 4 == 2)
				{
					P.dalvarix_R[i].vector[j] = k * P.RANGE_D[j] / P.HIROSA - P.YOSE;
				}
				
				// Case 3 also sets coordinate 0 to k*RANGE_D[j]/HIROSA + YOSE for every j, so
				// coordinate 0 ends with the value from the last j.
				if (P.Switch % 4 == 3)
				{
					P.dalvarix_R[i].vector[j] = k * P.RANGE_D[j] / P.HIROSA - P.YOSE;
					P.dalvarix_R[i].vector[0] = k * P.RANGE_D[j] / P.HIROSA +   P.YOSE;
				}

			} // J loop

		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void fit_cal() {

		
		P.ave_fit = 0;

		// p_best_no ends as the highest index whose pbest improved in this pass, or 0 when none
		// did, so a 0 alone does not tell the two cases apart.
		P.p_best_no = 0;

		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			
			P.dalvarix_R[i].fitness = Func_R.Func(P.dalvarix_R[i].vector);
			// sucess ends as 1 only for individuals that improved in this pass.
			P.dalvarix_R[i].sucess = 0;

			// Strict test: an equal fitness is not an improvement. p_renew and total_LV rise by
			// one per improvement.
			if (P.dalvarix_R[i].pbest > P.dalvarix_R[i].fitness) {

				P.p_best_no = i;

				P.total_LV++;

				P.dalvarix_R[i].p_renew++;

				P.dalvarix_R[i].pbest = P.dalvarix_R[i].fitness;

				for (int j = 0; j < P.Ob; j++) {
					P.dalvarix_R[i].p_vector[j] = P.dalvarix_R[i].vector[j];
				}

				P.dalvarix_R[i].sucess = 1;

			}

			// ave_fit sums every current fitness, improved or not, and hikaku_count grows by
			// DALVARIX_MAX per call.
			P.ave_fit += P.dalvarix_R[i].fitness;

			P.hikaku_count++;

		}

		P.ave_fit = P.ave_fit / P.DALVARIX_MAX;

	}


	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void l_best_set() 
	{

		// Pairs i and k share information when their cha values sum to between 0.9 and 1.1,
		// exclusive, and i equal to k qualifies when cha lies in (0.45, 0.55). Then i's pbest and
		// p_vector replace k's gbest and g_vector if lower. Example: cha 0.3 and 0.7 sum to 1.0
		// and pair.
		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			for (int k = 0; k < P.DALVARIX_MAX; k++) {

				boolean gset = false;

				if ((0.9 < P.dalvarix_R[i].cha + P.dalvarix_R[k].cha)
						&& (P.dalvarix_R[i].cha + P.dalvarix_R[k].cha < 1.1))
					gset = true;

				if (gset == true && P.dalvarix_R[i].pbest < P.dalvarix_R[k].gbest) {

					P.dalvarix_R[k].gbest = P.dalvarix_R[i].pbest;

					for (int j = 0; j < P.Ob; j++) {
						P.dalvarix_R[k].g_vector[j] = P.dalvarix_R[i].p_vector[j];
					}

				}

			}
		}

		// g_best is lowered from min_dalvarix_R without touching any g_vector, so it reflects the
		// last max_mini_dalvarix_set.
		if (P.g_best > P.min_dalvarix_R.fitness) {

			P.g_best = P.min_dalvarix_R.fitness;

		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------
	static int select_ind_ling(int no, int kinbo) {
		// Returns a neighbour at offset ±1..kinbo around no on a ring, never no itself. Example:
		// DALVARIX_MAX 10, no 0, s -2 gives 8. The wrap is right only while kinbo <= DALVARIX_MAX.
		int select = 0; 
		int s = (int) (Math.random() * kinbo) + 1; 
		int sign = (int) (Math.random() * 2.0); 
		if (sign == 0)
			s = s * -1;
		select = no + s; 
		if (select < 0)
			select = P.DALVARIX_MAX + select; 
		else
			select = select % P.DALVARIX_MAX; 


		return select;
	}
	

	
	/**
	 * Each window holds 2*kinbou + 1 slots including i. Example: DALVARIX_MAX 10, kinbou 2, i 0 scans
	 * 8, 9, 0, 1, 2. The strict > keeps the first lowest pbest in scan order.
	 */
	public void l_best_set2() {// リング状の近傍からlbestを求める
		int kinbou = P.kinbou;
		double best[] = new double[P.DALVARIX_MAX];
		int[] best_no = new int[P.DALVARIX_MAX];
		// The window start i - kinbou wraps by adding DALVARIX_MAX, which lands inside the array
		// only while kinbou <= DALVARIX_MAX.
		for (int i = 0; i < P.DALVARIX_MAX; i++) 
		{ 
			int index = i - kinbou;
			if (index < 0)index = P.DALVARIX_MAX + index;
			else          index = index % P.DALVARIX_MAX;

			best[i] = P.dalvarix_R[index].pbest;
			best_no[i] = index;
			for (int k = 0; k < kinbou * 2 + 1; k++) 
			{
				index = i - kinbou + k;
				

				if (index < 0)  index = P.DALVARIX_MAX + index;
				else            index = index % P.DALVARIX_MAX;

				if (best[i] > P.dalvarix_R[index].pbest) 
				{
					best_no[i] = index;
					best[i] = P.dalvarix_R[index].pbest;
				}
			}

			// Both the lbest value and the neighbour's personal-best position are stored, so
			// l_vector follows pbest and not the neighbour's current position.
			P.dalvarix_R[i].lbest = best[i];

				for (int j = 0; j < P.Ob; j++) {

					P.dalvarix_R[i].l_vector[j] = P.dalvarix_R[best_no[i]].p_vector[j];

				}

			// Prints one line per individual to standard output on every call, including each
			// max_mini_dalvarix_set run with C_flag 1.
			System.out.println("index " + i + "  " + P.dalvarix_R[i].lbest);
			
		}

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void fit_cal_init() 
	{

		P.ave_fit = 0;

		// pbest is set straight from the first score without comparison, and p_renew rises to 1
		// after init_pop's reset.
		for (int i = 0; i < P.DALVARIX_MAX; i++) 
		{
			P.Target_V=1;
			P.dalvarix_R[i].fitness = Func_R.Func(P.dalvarix_R[i].vector);
			P.ave_fit += P.dalvarix_R[i].fitness;
			P.dalvarix_R[i].p_renew++;
			P.dalvarix_R[i].pbest = P.dalvarix_R[i].fitness;
			for (int j = 0; j < P.Ob; j++) 
			{
				P.dalvarix_R[i].p_vector[j] = P.dalvarix_R[i].vector[j];
			}
		}

		// Each lbest starts as the individual's own pbest.
		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			P.dalvarix_R[i].lbest = P.dalvarix_R[i].pbest;
			for (int j = 0; j < P.Ob; j++) {
				P.dalvarix_R[i].l_vector[j] = P.dalvarix_R[i].p_vector[j];
			}
		}

		/* g_best計算 */

		int g_dalvarix = 0;

		// g_best and g_best_memry start from individual 0, and the strict < keeps the first lowest
		// index.
		P.g_best = P.dalvarix_R[0].fitness;
		P.g_best_memry = P.dalvarix_R[0].fitness;
		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			for (int j = 0; j < P.Ob; j++) {

				P.dalvarix_R[i].g_vector[j] = P.dalvarix_R[0].vector[j];
			}
		}
		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			if (P.dalvarix_R[i].fitness < P.g_best) {
				g_dalvarix = i;
				P.g_best = P.dalvarix_R[i].fitness;
				P.g_best_memry = P.dalvarix_R[i].fitness;
			}
		}

		for (int i = 0; i < P.DALVARIX_MAX; i++) {

			P.dalvarix_R[i].gbest = P.g_best;
			for (int j = 0; j < P.Ob; j++) {

				P.dalvarix_R[i].g_vector[j] = P.dalvarix_R[g_dalvarix].vector[j];

			}
		}

		// Only the initial best gets a g_renew increment, so it starts one ahead in the g_renew
		// roulette; max_g_renew records that count.
		P.dalvarix_R[g_dalvarix].g_renew++;
		P.max_g_renew = P.dalvarix_R[g_dalvarix].g_renew;

		P.ave_fit = P.ave_fit / P.DALVARIX_MAX;

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public int tournament(int n) {

		// Draws n indices with replacement and returns the one with the lowest pbest, with ties
		// going to the earliest draw. n must be at least 1, since array[0] is read. Example: draws
		// 3, 7, 3 with pbest 2.0 at index 3 and 1.5 at index 7 return 7.
		int min_no = 0;

		int[] array = new int[n];

		for (int i = 0; i < n; i++) {
			array[i] = (int) (Math.random() * P.DALVARIX_MAX);
		}

		min_no = array[0];

		double min = P.dalvarix_R[array[0]].pbest;

		for (int i = 0; i < n; i++) {

			if (P.dalvarix_R[array[i]].pbest < min) {
				min = P.dalvarix_R[array[i]].pbest;
				min_no = array[i];
			}

		}

		return min_no;

	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void pso_strategy(int d) {



		// No random factors: velocity is w*v + C1*(p - x) + C2*(g - x) + SF*(pbest_p1 - pbest_p2),
		// with g the tournament winner's pbest for either C_flag. p1 and p2 need DALVARIX_MAX >= 3.
		// Fitness is not evaluated here.
		double[] new_vector = new double[P.Ob];

		double[] sabun = new double[P.Ob];

		{

			double g_vector_vale = 0;

			do {
				p1 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p1 == d);


			do {
				p2 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p2 == d || p2 == p1);

			// p3 is the winner of a tournament of P.kinbou draws, so kinbou must be at least 1.
			p3 = tournament(P.kinbou);
		
			
			for (int j = 0; j < P.Ob; j++) {

				sabun[j] = P.dalvarix_R[p1].p_vector[j] - P.dalvarix_R[p2].p_vector[j];

				if (P.C_flag == 0) {

					g_vector_vale = P.dalvarix_R[p3].p_vector[j];
				}

				if (P.C_flag == 1) {
					g_vector_vale = P.dalvarix_R[p3].p_vector[j];
				}

				double p_directon = P.dalvarix_R[d].p_vector[j] - P.dalvarix_R[d].vector[j];
				double g_directon = g_vector_vale - P.dalvarix_R[d].vector[j];

				// Example: w 0.5, velocity 2, C1 = C2 = 1, p_directon 1, g_directon -1, SF 0.5 and
				// sabun 2 give 1 + 1 - 1 + 1 = 2.
				P.dalvarix_R[d].current_v[j] = P.w * P.dalvarix_R[d].current_v[j]+  P.C1*p_directon + P.C2*g_directon + 
						 P.SF*sabun[j];
				
				new_vector[j] = P.dalvarix_R[d].vector[j] + P.dalvarix_R[d].current_v[j];

				if (P.MU_NO == 0) // 突然変異 無限強制,
				{
					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(P.dalvarix_R[d].vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}
	
					
					
					// new_vector is bounded with the same over rule as the other update methods,
					// measured from how far it overshot.
					if (new_vector[j] > P.RANGE_D[j]) {

						double over = Math.abs(new_vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j])

						{
							over = P.RANGE_D[j];
						}

						new_vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (new_vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(new_vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						new_vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}

				}

				if (P.MU_NO == 1) {

					if (P.dalvarix_R[d].vector[j] > P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = P.RANGE_D[j];

					}

					if (P.dalvarix_R[d].vector[j] < -P.RANGE_D[j]) {

						P.dalvarix_R[d].vector[j] = -P.RANGE_D[j];

					}
	
					
					
					if (new_vector[j] > P.RANGE_D[j]) {

						new_vector[j] = P.RANGE_D[j];

					}
					
					if (new_vector[j] < -P.RANGE_D[j]) {

						new_vector[j] = -P.RANGE_D[j];

					}

				}

			}
			
			
			

		// No p_vector changes until fit_cal, so callers such as pso_DE3 can move individuals in
		// place one after another without changing what later individuals read.
		for (int j = 0; j < P.Ob; j++) {

			P.dalvarix_R[d].vector[j] = new_vector[j];

		}
	

	}

	
	}
	

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void de_strategy(int d) 
	{
		double[] new_vector = new double[P.Ob];

		for (int j = 0; j < P.Ob; j++) 
		{ 
			// Only d's velocity changes here: each component is scaled by wac, for example wac 0.9
			// turns 2.0 into 1.8. d's position and fitness are left as they are.
			P.dalvarix_R[d].current_v[j] = P.wac * P.dalvarix_R[d].current_v[j] ;
			 
			if (P.MU_NO == 0) // 突然変異 無限強制,
			{
				if (new_vector[j] > P.RANGE_D[j]) 
				{

					double over = Math.abs(new_vector[j] - P.RANGE_D[j]);

					if (over > P.RANGE_D[j]) {
						over = P.RANGE_D[j];
					}

					new_vector[j] = P.RANGE_D[j] - Math.random() * over;

				}

				if (new_vector[j] < -P.RANGE_D[j]) 
				{

					double over = Math.abs(new_vector[j] - -P.RANGE_D[j]);

					if (over > P.RANGE_D[j]) 
					{
						over = P.RANGE_D[j];
					}

					new_vector[j] = -P.RANGE_D[j] + Math.random() * over;

				}

			}

			if (P.MU_NO == 1) 
			{

				if (new_vector[j] > P.RANGE_D[j]) {

					new_vector[j] = P.RANGE_D[j];

				}

				if (new_vector[j] < -P.RANGE_D[j])
				{

					new_vector[j] = -P.RANGE_D[j];

				}

			}

		}
 
	}

	// ---------------------------------------------------------------------------------------------------------------------------------------

	public void de_strategy_r(int d) {

		// The trial is p3's position plus w times the position difference of p1 and p2, and it
		// replaces d only when strictly lower. d's fitness field is not updated and H_COUNT is not
		// counted here. DALVARIX_MAX must be at least 4.
		double[] new_vector = new double[P.Ob];

		double[] sabun = new double[P.Ob];

		{

			do {
				p1 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p1 == d);

			do {
				p2 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p2 == d || p2 == p1);

			do {
				p3 = (int) (Math.random() * P.DALVARIX_MAX);
			} while (p3 == d || p3 == p2 || p3 == p1);

			for (int j = 0; j < P.Ob; j++) {

				sabun[j] = P.dalvarix_R[p1].vector[j] - P.dalvarix_R[p2].vector[j];// 差分ベクトルを求める

				// Example: p3 at 1, p1 at 4, p2 at 2 and w 0.5 give 1 + 0.5 * 2 = 2 before
				// bounding.
				new_vector[j] = P.dalvarix_R[p3].vector[j] + P.w * sabun[j];// 選択された親同士の差分に重み付けして、突然変異を加える
				
				
				
				if (P.MU_NO == 0) // 突然変異 無限強制,
				{
					if (new_vector[j] > P.RANGE_D[j]) 
					{

						double over = Math.abs(new_vector[j] - P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) {
							over = P.RANGE_D[j];
						}

						new_vector[j] = P.RANGE_D[j] - Math.random() * over;

					}

					if (new_vector[j] < -P.RANGE_D[j]) {

						double over = Math.abs(new_vector[j] - -P.RANGE_D[j]);

						if (over > P.RANGE_D[j]) 
						{
							over = P.RANGE_D[j];
						}

						new_vector[j] = -P.RANGE_D[j] + Math.random() * over;

					}

				}

				if (P.MU_NO == 1) {

					if (new_vector[j] > P.RANGE_D[j]) {

						new_vector[j] = P.RANGE_D[j];

					}

					if (new_vector[j] < -P.RANGE_D[j]) {

						new_vector[j] = -P.RANGE_D[j];

					}

				}

			}

			double new_p = Func_R.Func(new_vector);

			
			// The comparison uses d's stored fitness from its last evaluation, not a fresh score
			// of d.
			if (new_p < P.dalvarix_R[d].fitness) 
			{

				for (int j = 0; j < P.Ob; j++) {

					P.dalvarix_R[d].vector[j] = new_vector[j];

				}

			}

		}

	}

	
	public void pso_DE3() 
	{

		// Each individual runs pso_strategy with probability pm and de_strategy otherwise; only
		// the pso_strategy branch is counted in H_COUNT.
		for (int d = 0; d < P.DALVARIX_MAX; d++) 
		{
			 
			double RAND1 = Math.random();

			if (RAND1 < P.pm) {
			
				pso_strategy(d);
						
				P.H_COUNT++;

			} else {

				de_strategy(d);

			}

		}

		// fit_cal scores all moved positions once, and the best and count summaries follow in the
		// same order as in the other step methods.
		fit_cal();

		max_mini_dalvarix_set();

		max_mini_g_c_set();

		if (P.FILE_ON == 1) {
			File1.file1_R();
		}

	}

}
