/*
 * Drives the program through its buttons on one main window, opened once for the whole class. It
 * checks the swarm, the fields of P, the Result and log windows, the drawing panel and the output
 * files. The tests share the static state in P and the GUI controls. Each test therefore sets the
 * end condition, speed or mode it needs, and several restore them in finally blocks. The two
 * @Order tests run before all the others, which is what lets the Start-before-Reset check see an
 * untouched program.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import draw.Draw_R;
import function.Func_R;
import in.Result;
import in.Under;
import in.Upper;
import in.log;
import para.P;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class Main_psoTest {

	static final int SPHERE = 5;
	static Main_pso frame;

	@BeforeAll
	static void start(){
		frame = Gui.start();
	}

	static Draw_R draw_r(){
		// The cast assumes the CENTER of the main window's BorderLayout holds the Draw_R panel.
		return (Draw_R) ((BorderLayout) frame.getContentPane().getLayout()).getLayoutComponent(BorderLayout.CENTER);
	}

	@Test
	@Order(1)
	void start_opens_main_log_and_result_windows_with_19_functions(){
		assertTrue(frame.isShowing());
		assertTrue(draw_r().isShowing());
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof log && f.isShowing()));
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof Result && f.isShowing()));
		assertEquals(19, P.combo_pro.getItemCount());
		assertEquals("F1 Schwefel", P.combo_pro.getItemAt(0));
		// The two spaces after F19 are part of the expected label.
		assertEquals("F19  Rotated_S_Rastrigin", P.combo_pro.getItemAt(18));
		// The controls that get_bottun_info and itemStateChanged read stand in the main window.
		for (Component c : new Component[] {Upper.file_check, Upper.radio_m1, Upper.radio_m2,
				Under.radio1_gbest, Under.radio_lbest})
			assertTrue(c.isShowing(), c.toString());
	}

	@Test
	@Order(2)
	void run_before_any_reset_starts_nothing(){
		Gui.edt(() -> Under.button_start.doClick());
		// Because Order 2 runs before any Reset1, no worker thread exists yet and exe_ok is still
		// 0.
		assertNull(frame.thread);
		assertEquals(0, P.exe_ok);
	}

	@Test
	void reset1_on_sphere_spreads_the_swarm_and_result_shows_its_best(){
		Gui.reset1(SPHERE);
		double best = Double.MAX_VALUE;
		for (int i = 0; i < P.DALVARIX_MAX; i++) {
			double sum = 0;
			for (int j = 0; j < P.Ob; j++) {
				double x = P.dalvarix_R[i].vector[j];
				assertTrue(Math.abs(x) <= 5.12, "x = " + x);
				sum += x * x;
			}
			// On Sphere the fitness must equal the sum of squares just computed.
			assertEquals(sum, P.dalvarix_R[i].fitness, 1e-9);
			best = Math.min(best, sum);
		}
		assertEquals(best, Double.parseDouble(Result.text_Best_fit.getText()), 1e-9);
		// exe_ok 1 after Reset1 marks the swarm as ready for Start.
		assertEquals(1, P.exe_ok);
	}

	@Test
	void reset2_starts_every_position_in_its_corner(){
		Gui.reset1(SPHERE);
		Gui.edt(() -> Under.button_reset2.doClick());
		// YOSE = 5.12/2. The upper bound is 5.12/4 − 2.56 = −1.28, so every component lies in
		// [−2.56, −1.28).
		assertEquals(2.56, P.YOSE, 1e-12);
		for (int i = 0; i < P.DALVARIX_MAX; i++)
			for (int j = 0; j < P.Ob; j++) {
				double x = P.dalvarix_R[i].vector[j];
				assertTrue(-P.YOSE <= x && x < P.RANGE / P.HIROSA - P.YOSE, "x = " + x);
			}
	}

	@Test
	void run_on_sphere_until_found_shows_generation_and_evaluations(){
		// With no pause between generations the run still ends in the generation of the find.
		Gui.edt(() -> Upper.text_speed.setText("0"));
		try {
			assertDoesNotThrow(() -> Gui.run(frame, SPHERE, 0, "250000"));
		} finally {
			// The speed goes back to "1" even if the run fails, so later tests get the usual
			// pause.
			Gui.edt(() -> Upper.text_speed.setText("1"));
		}
		assertEquals(1, P.find);
		assertEquals(0, P.exe_ok);
		assertTrue(Math.abs(P.g_best_memry) <= P.delta_kotae);
		int gen = Integer.parseInt(Result.text_find_gen.getText());
		assertTrue(gen > 0);
		int eval = Integer.parseInt(Result.text_find_eval.getText());
		// Generation 0 already evaluates each individual once, so a find at generation 3 gives
		// 4·DALVARIX_MAX evaluations.
		assertEquals((gen + 1) * P.DALVARIX_MAX, eval);
		assertEquals(P.H_COUNT, eval);
		assertEquals(Color.red, Result.text_find_eval.getForeground());
		assertTrue(log.textArea.getText().contains("評価回数:"));
	}

	@Test
	void log_scrolls_past_1800_pixels_of_lines(){
		Gui.edt(() -> {
			for (int i = 0; i < 200; i++) log.textArea.append("■試行：" + i + "\n");
		});
		// 200 extra lines must push the log's preferred height past 1800 pixels, so that it needs
		// scrolling.
		assertTrue(log.textArea.getPreferredSize().height > 1800);
	}

	@Test
	void log_line_after_a_find_holds_the_swarm_statistics() throws InterruptedException {
		Gui.run(frame, SPHERE, 0, "250000");
		assertTrue(P.ave_evo_lv > 0);
		assertTrue(P.bunsan_g_c > 0);
		assertTrue(P.bunsan > 0);
		DecimalFormat df = new DecimalFormat();
		// "#########.##" prints at most two decimals and no trailing zeros, matching the format
		// the log line is expected to use.
		df.applyLocalizedPattern("#########.##");
		String text = log.textArea.getText();
		// Earlier tests also write to the log, so the search starts from the last find.
		String line = text.substring(text.lastIndexOf("評価回数:"));
		assertTrue(line.contains("進化LV分散:" + df.format(P.bunsan_g_c) + ", fit分散:" + df.format(P.bunsan)
				+ ", ave_LV:" + df.format(P.ave_evo_lv) + ","), line);
		// The mean must round to something above zero at two decimals, so it is at least 0.005.
		assertNotEquals("0", df.format(P.ave_evo_lv));
	}

	@Test
	void stop_resume_and_end_a_run() throws InterruptedException {
		Gui.edt(() -> {
			Upper.combo_end.setSelectedIndex(0);
			// A speed of 20 slows generations enough to press Stop mid-run.
			Upper.text_speed.setText("20");
		});
		Gui.reset1(SPHERE);
		Gui.edt(() -> Under.button_start.doClick());
		while (P.G == 0) Thread.sleep(5);

		Gui.edt(() -> Under.button_stop.doClick());
		assertTrue(P.stop);
		assertEquals("Resume", Under.button_stop.getText());
		// The wait lets a generation already under way finish; after that G must stay fixed for
		// 200 ms.
		Thread.sleep(100);
		int g = P.G;
		Thread.sleep(200);
		assertEquals(g, P.G);

		Gui.edt(() -> Under.button_stop.doClick());
		assertFalse(P.stop);
		while (P.G == g) Thread.sleep(5);

		Gui.edt(() -> Under.button_termination.doClick());
		frame.thread.join(10000);
		assertFalse(frame.thread.isAlive());
		// Termination resets G, find and exe_ok to 0 once the worker has ended.
		assertEquals(0, P.G);
		assertEquals(0, P.find);
		assertEquals(0, P.exe_ok);
		Gui.edt(() -> Upper.text_speed.setText("1"));
	}

	@Test
	void reset_and_run_are_refused_while_the_first_generation_runs() throws InterruptedException {
		Gui.edt(() -> {
			Upper.combo_end.setSelectedIndex(0);
			// A speed of 300 keeps the first generation running while Reset1 and Start are
			// pressed.
			Upper.text_speed.setText("300");
		});
		Gui.reset1(SPHERE);
		Gui.edt(() -> Under.button_start.doClick());
		Thread worker = frame.thread;
		Gui.edt(() -> {
			Under.button_reset1.doClick();
			Under.button_start.doClick();
		});
		// The refused Start keeps the same worker, and reset_ok 0 shows Reset1 did nothing.
		assertSame(worker, frame.thread);
		assertEquals(0, P.reset_ok);
		while (P.G == 0) Thread.sleep(5);
		Gui.edt(() -> Under.button_termination.doClick());
		worker.join(10000);
		assertFalse(worker.isAlive());
		Gui.edt(() -> Upper.text_speed.setText("1"));
	}

	@Test
	void stop_in_the_last_generation_does_not_hold_the_next_run() throws InterruptedException {
		Gui.edt(() -> {
			Upper.combo_end.setSelectedIndex(1);
			// End condition 1 with 100 evaluations stops the run after the generation whose count
			// reaches 100.
			Under.text_max_H.setText("100");
			Upper.text_speed.setText("100");
		});
		Gui.reset1(SPHERE);
		Gui.edt(() -> Under.button_start.doClick());
		while (P.G == 0) Thread.sleep(5);
		// The worker has passed the pause check of its last generation and waits for the display.
		Gui.edt(() -> {
			// This loop holds the Event Dispatch Thread until the count reaches 100, so Stop lands
			// after the worker's last pause check.
			while (P.H_COUNT < 100) {
				try { Thread.sleep(1); } catch (InterruptedException e) {}
			}
			Under.button_stop.doClick();
		});
		frame.thread.join(10000);
		assertFalse(frame.thread.isAlive());
		assertTrue(P.stop);
		Gui.edt(() -> Upper.text_speed.setText("1"));
		Gui.run(frame, SPHERE, 1, "100");
		// The follow-up run must finish and show the button as " Stop " again, so the leftover
		// stop flag did not pause it.
		assertEquals(" Stop ", Under.button_stop.getText());
	}

	@Test
	void zoom_sets_mag_to_base_scale_times_scroll_value(){
		Gui.reset1(SPHERE);
		Gui.edt(() -> Upper.sb.setValue(7));
		assertEquals(7, P.bairitsu);
		assertEquals(Func_R.get_mag() * 7, P.mag, 1e-9);
		// For Sphere get_mag() is 35, so scroll value 7 gives 245.
		assertEquals(35 * 7, P.mag, 1e-9);
		Gui.edt(() -> Upper.sb.setValue(1));
	}

	static int green_pixels(){
		BufferedImage img = Gui.paint(draw_r());
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == Color.green.getRGB()) n++;
		return n;
	}

	@Test
	void show_pbest_paints_the_p_vectors_only_while_on(){
		Gui.reset1(SPHERE);
		assertFalse(P.MUTANT_VIEW);
		assertEquals(0, green_pixels());
		Gui.edt(() -> Under.button_pbest.doClick());
		assertTrue(green_pixels() > 0);
		Gui.edt(() -> Under.button_pbest.doClick());
		assertEquals(0, green_pixels());
	}

	static void click_file_check(boolean on){
		Gui.edt(() -> {
			// Checkbox.setState fires no ItemEvent, so each listener is called by hand with the
			// matching event.
			Upper.file_check.setState(on);
			for (ItemListener l : Upper.file_check.getItemListeners())
				l.itemStateChanged(new ItemEvent(Upper.file_check, ItemEvent.ITEM_STATE_CHANGED, Upper.file_check,
						on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
		});
	}

	@Test
	void file_on_writes_a_line_per_generation() throws Exception {
		click_file_check(true);
		try {
			Gui.run(frame, SPHERE, 1, "250");
		} finally {
			click_file_check(false);
		}
		List<String> lines = Files.readAllLines(Path.of("file1_R.txt"));
		// An end at 250 evaluations with 50 per generation writes generations 0 to 4, one line
		// each.
		assertEquals(5, lines.size());
		for (int g = 0; g < 5; g++) {
			String[] f = lines.get(g).split("\t");
			assertEquals(g + "", f[0]);
			assertEquals(50 * (g + 1) + "", f[1]);
		}
		assertEquals(P.g_best_memry + "", lines.get(4).split("\t")[2]);
		// The totals file holds one line per crossover length 1 to Ob.
		assertEquals(P.Ob, Files.readAllLines(Path.of("kousa_seibun_last.txt")).size());
	}

	@Test
	void edge_clamps_to_the_bounds_and_reflect_keeps_inside() throws InterruptedException {
		int[] on_bound = new int[2];
		for (int mu = 1; mu >= 0; mu--) {
			// radio_m2 gives MU_NO 1 and radio_m1 gives MU_NO 0; on_bound[mu] counts components
			// lying exactly on ±RANGE_D after each run.
			Gui.edt((mu == 1 ? Upper.radio_m2 : Upper.radio_m1)::doClick);
			Gui.run(frame, SPHERE, 1, "100");
			assertEquals(mu, P.MU_NO);
			for (int i = 0; i < P.DALVARIX_MAX; i++)
				for (int j = 0; j < P.Ob; j++) {
					double x = P.dalvarix_R[i].vector[j];
					assertTrue(Math.abs(x) <= P.RANGE_D[j], "x = " + x);
					if (Math.abs(x) == P.RANGE_D[j]) on_bound[mu]++;
				}
		}
		assertTrue(on_bound[1] > 0, "端 leaves no position on the bound");
		assertEquals(0, on_bound[0], "反射 leaves positions on the bound");
	}

	@Test
	void lbest_takes_the_best_p_vector_of_each_ring_neighbourhood() throws InterruptedException {
		Gui.edt(Under.radio_lbest::doClick);
		try {
			Gui.run(frame, SPHERE, 1, "150");
		} finally {
			Gui.edt(Under.radio1_gbest::doClick);
		}
		assertEquals(1, P.C_flag);
		int n = P.DALVARIX_MAX, k = P.kinbou;
		for (int i = 0; i < n; i++) {
			// The ring wraps through floorMod; with n = 50 and k = 2, i = 0 covers 48, 49, 0, 1
			// and 2. Strict < keeps the first lowest, counting from i − k.
			int best = Math.floorMod(i - k, n);
			for (int s = -k; s <= k; s++) {
				int idx = Math.floorMod(i + s, n);
				if (P.dalvarix_R[idx].pbest < P.dalvarix_R[best].pbest) best = idx;
			}
			assertEquals(P.dalvarix_R[best].pbest, P.dalvarix_R[i].lbest);
			// Only the first Ob components are compared.
			assertArrayEquals(Arrays.copyOf(P.dalvarix_R[best].p_vector, P.Ob),
					Arrays.copyOf(P.dalvarix_R[i].l_vector, P.Ob));
		}
	}
}
