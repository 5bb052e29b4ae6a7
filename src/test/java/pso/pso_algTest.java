/*
 * Calls pso_alg methods directly on a swarm that Reset1 on Sphere refills before each test, with
 * the GUI started once so that P is set up.
 */
package pso;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import main.Gui;
import para.P;

class pso_algTest {

	static pso_alg pso = new pso_alg();

	@BeforeAll
	static void start(){
		Gui.start();
	}

	@BeforeEach
	void reset1_on_sphere(){
		Gui.reset1(5);
	}

	@Test
	void de_branch_of_pso_DE_moves_the_swarm_off_the_origin(){
		double pm = P.pm, w = P.w;
		P.pm = 1;
		P.w = 0;
		try {
			pso.pso_DE();
		} finally {
			P.pm = pm;
			P.w = w;
		}
		for (int d = 0; d < P.DALVARIX_MAX; d++) {
			boolean at_origin = true;
			for (int j = 0; j < P.Ob; j++)
				if (P.dalvarix_R[d].vector[j] != 0) at_origin = false;
			assertFalse(at_origin, "individual " + d);
		}
	}

	@Test
	void count_best_records_the_highest_renew_count(){
		int[] counts = {1, 4, 2};
		for (int d = 0; d < P.DALVARIX_MAX; d++) {
			// Only the first three individuals get counts 1, 4 and 2, so the highest is 4.
			P.dalvarix_R[d].g_renew = d < 3 ? counts[d] : 0;
			P.dalvarix_R[d].p_renew = d < 3 ? counts[d] : 0;
		}
		pso.g_renew_count_best();
		assertEquals(4, P.g_count_best);
		for (int d = 0; d < P.DALVARIX_MAX; d++)
			P.dalvarix_R[d].g_renew = 0;
		pso.p_renew_count_best();
		assertEquals(4, P.p_count_best);
	}
}
