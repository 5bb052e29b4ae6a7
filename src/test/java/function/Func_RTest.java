/*
 * Checks, for each of the 19 functions with P.Ob = 20, that range_set writes the range and an
 * answer of 0. It also checks that Func gives 0 at a known minimum and that moving every component
 * by 1% of the range raises the value.
 */
package function;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import para.P;

class Func_RTest {

	static final double[] R = {512, 32.768, 2.048, 512, 5.12, 5.12, 5.12, 100, 5.12, 2.048,
		2.048, 65.536, 5.12, 65.536, 5.12, 5.12, 5.12, 512, 5.12};

	@Test
	void each_function_gives_KOTAE_at_its_minimum_and_more_elsewhere(){
		P.Ob = 20;
		for (int no = 0; no < 19; no++) {
			P.Func_no = no;
			Func_R.range_set();
			String name = "F" + (no + 1);
			assertEquals(R[no], P.RANGE, name);
			assertEquals(R[no], P.RANGE_D[P.init_Ob - 1], name);
			assertEquals(0, P.KOTAE);

			// min starts at all zeros, which is the minimum for every function not given another
			// point below.
			double[] min = new double[P.init_Ob];
			for (int i = 0; i < P.Ob; i++) {
				if (no == 0) min[i] = 420.968746;
				if (no == 2 || no == 10) min[i] = 1;
				if (no == 6) min[i] = R[no];
				if (no == 9) min[i] = 1.0 / (i + 1);
				// F18: M·x lands on F1's minimum, so x = Mᵀ·(420.968746, ...).
				if (no == 17) for (int k = 0; k < P.Ob; k++) min[i] += Func_R.M[k][i] * 420.968746;
			}
			assertEquals(P.KOTAE, Func_R.Func(min), 1e-6, name);

			double[] other = min.clone();
			for (int i = 0; i < P.Ob; i++) other[i] -= 0.01 * R[no];
			assertTrue(Func_R.Func(other) > P.KOTAE + 1e-9, name);
		}
	}
}
