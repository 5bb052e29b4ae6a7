package main;

import java.awt.Component;
import java.awt.Frame;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import in.Under;
import in.Upper;
import para.P;

/**
 * Drives the program as a user does, with Swing work on the Event Dispatch Thread.
 */
public class Gui {

	public static void edt(Runnable r){
		try {
			SwingUtilities.invokeAndWait(r);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Starts the program through Main_pso.main and returns its main window. */
	public static Main_pso start(){
		edt(() -> Main_pso.main(new String[0]));
		for (Frame f : Frame.getFrames())
			if (f instanceof Main_pso) return (Main_pso) f;
		throw new AssertionError("no main window");
	}

	/** Chooses the function and presses Reset1. */
	public static void reset1(int func_no){
		edt(() -> {
			P.combo_pro.setSelectedIndex(func_no);
			Under.button_reset1.doClick();
		});
	}

	/** Reset1 on the function, then Run until the end condition (0: find, 1: E_MAX) holds. */
	public static void run(Main_pso frame, int func_no, int end, String max_e) throws InterruptedException {
		edt(() -> {
			Upper.combo_end.setSelectedIndex(end);
			Under.text_max_H.setText(max_e);
		});
		reset1(func_no);
		edt(() -> Under.button_start.doClick());
		frame.thread.join(60000);
		if (frame.thread.isAlive()) throw new AssertionError("run did not end");
		edt(() -> {});
	}

	public static BufferedImage paint(Component c){
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		edt(() -> c.paint(img.getGraphics()));
		return img;
	}
}
