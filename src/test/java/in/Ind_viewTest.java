/*
 * Opens the individuals window with dalvarix_panel_on set and resets onto Sphere. It then samples
 * each row at the centre of the first column, since the shading there comes from component 0.
 */
package in;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import main.Gui;
import main.Main_pso;
import para.P;

class Ind_viewTest {

	@Test
	void individual_view_paints_a_row_per_individual(){
		Main_pso.dalvarix_panel_on = 1;
		Gui.start();
		assertTrue(Main_pso.frame2.isShowing());
		assertSame(Main_pso.frame2, SwingUtilities.getWindowAncestor(Ind_view.canvas));

		Gui.reset1(5);
		BufferedImage img = Gui.paint(Ind_view.canvas);
		int n = P.DALVARIX_MAX, x = img.getWidth() / (2 * P.Ob);
		int[] grey = new int[n];
		for (int i = 0; i < n; i++)
			grey[i] = img.getRGB(x, (2 * i + 1) * img.getHeight() / (2 * n)) & 0xff;
		// Row i is shaded from individual i's first component: a larger value is never darker.
		int lo = 0, hi = 0;
		for (int i = 0; i < n; i++) {
			double v = P.dalvarix_R[i].vector[0];
			for (int k = 0; k < n; k++)
				if (v < P.dalvarix_R[k].vector[0]) assertTrue(grey[i] <= grey[k], i + " and " + k);
			if (v < P.dalvarix_R[lo].vector[0]) lo = i;
			if (v > P.dalvarix_R[hi].vector[0]) hi = i;
		}
		// The swarm's extreme rows must differ by more than 100 grey levels, so the shading spans
		// a wide part of 0–255.
		assertTrue(grey[hi] - grey[lo] > 100);
	}
}
