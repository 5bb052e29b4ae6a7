/*
 * Draws the first two dimensions of the search space. It draws a black box for ±RANGE_D scaled by
 * P.mag around the panel centre and a blue dot for each position. Green dots show personal bests
 * while P.MUTANT_VIEW is on, and a larger red dot shows min_dalvarix_R.
 */
package draw;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

import para.P;

//探索空間の描画：第1次元が横、第2次元が縦
public class Draw_R extends JPanel {

	public Draw_R(){
		// ±RANGE takes mag_base*512 (about 180) pixels at scroll value 1.
		setPreferredSize(new Dimension(400,400));
		setBackground(Color.white);
	}

	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		int cx = getWidth()/2, cy = getHeight()/2;
		int rx = (int)(P.RANGE_D[0]*P.mag), ry = (int)(P.RANGE_D[1]*P.mag);
		g.setColor(Color.black);
		g.drawRect(cx - rx, cy - ry, 2*rx, 2*ry);

		g.setColor(Color.blue);
		for (int i=0; i<P.DALVARIX_MAX; i++) dot(g, P.dalvarix_R[i].vector, cx, cy, 4);

		//Show Pbest
		if (P.MUTANT_VIEW){
			g.setColor(Color.green);
			for (int i=0; i<P.DALVARIX_MAX; i++) dot(g, P.dalvarix_R[i].p_vector, cx, cy, 4);
		}

		//最良個体（min_dalvarix_R が最小の fitness を持つ）
		g.setColor(Color.red);
		dot(g, P.min_dalvarix_R.vector, cx, cy, 8);
	}

	/**
	 * Screen y grows downward, so the second component is subtracted to make it point up; s/2
	 * centres the s-pixel oval on the point.
	 */
	void dot(Graphics g, double[] v, int cx, int cy, int s){
		g.fillOval(cx + (int)(v[0]*P.mag) - s/2, cy - (int)(v[1]*P.mag) - s/2, s, s);
	}
}
