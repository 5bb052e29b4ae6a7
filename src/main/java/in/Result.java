package in;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

import para.P;

//結果画面
public class Result extends JFrame {
	/**
	 * Static and shared, like log.textArea. Main_pso.Reprint colours and fills the two find fields.
	 */
	public static JTextField
		text_Best_fit = new JTextField("0",16),
		text_find_gen = new JTextField("",7),
		text_find_eval = new JTextField("",7);

	public Result(){
		text_Best_fit.setBorder(new TitledBorder("Best fit"));
		text_find_gen.setBorder(new TitledBorder("Find Gen."));
		text_find_eval.setBorder(new TitledBorder("Find Eva."));
		text_Best_fit.setFont(new Font("MS UI Gothic",Font.BOLD,15));
		text_find_gen.setFont(new Font("MS UI Gothic",Font.BOLD,15));
		text_find_eval.setFont(new Font("MS UI Gothic",Font.BOLD,15));

		// Under's Gen., Eva. and Trial fields stand here, beside the best fitness.
		setLayout(new GridLayout(2,3));
		add(Under.text_G);
		add(Under.text_hyouka);
		add(Under.text_shikou_now);
		add(text_Best_fit);
		add(text_find_gen);
		add(text_find_eval);

		//ウィンドウ設定
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Result");
		setSize(750,150);
		setLocation(new Point(0,0));
		setVisible(true);
	}

	/**
	 * Writes the generation, the evaluation count, the trial and the best fitness so far.
	 */
	public static void get_value_R(){
		Under.text_G.setText(P.G+"");
		Under.text_hyouka.setText(P.H_COUNT+"");
		Under.text_shikou_now.setText(P.SHIKOU+"");
		text_Best_fit.setText(P.g_best_memry+"");
	}
}
