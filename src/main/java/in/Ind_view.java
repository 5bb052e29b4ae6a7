package in;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JPanel;

import para.P;

//個体表示画面：1行が1個体、1マスが1次元
public class Ind_view extends JFrame {
	/**
	 * Static, so the last Ind_view built holds it. Each cell is grey from black (-RANGE_D) to
	 * white (+RANGE_D).
	 */
	public static JPanel canvas = new JPanel(){
		protected void paintComponent(Graphics g){
			super.paintComponent(g);
			int n = P.DALVARIX_MAX, m = P.Ob, W = getWidth(), H = getHeight();
			for (int i=0; i<n; i++){
				for (int j=0; j<m; j++){
					int c = (int)(127.5*(1 + P.dalvarix_R[i].vector[j]/P.RANGE_D[j]));
					c = Math.max(0, Math.min(255, c));
					g.setColor(new Color(c,c,c));
					g.fillRect(j*W/m, i*H/n, (j+1)*W/m - j*W/m, (i+1)*H/n - i*H/n);
				}
			}
		}
	};

	public Ind_view(){
		canvas.setPreferredSize(new Dimension(400,500));
		add(canvas);
		setTitle("Individuals");
		setLocation(new Point(1000,0));
		pack();
	}
}
