/*
 * Builds the upper control strip: an end-condition and model chooser, a drawing-speed field, a
 * file checkbox, the function chooser taken from P, a 1–200 scroll bar and two mutually exclusive
 * radio buttons. The combo boxes are created empty and are filled elsewhere. The constructor
 * creates the four panels in upper_p, which stay null until it runs. It then sets fonts, fills
 * upper_p[0] and upper_p[1] and leaves the other two panels empty.
 */
package in;

import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Label;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import para.P;

public class Upper {
    public static JPanel upper_p[] = new JPanel[4];
    /**
     * Instance fields, so each Upper gets its own labels; the static fields below are shared.
     */
    Label 
        label_func = new Label("function"),
        label_bairitsu = new Label("Ｘ200");
 
    static Label
        label_model = new Label("Model"),
        label_cT = new Label("Ta"),
        label_cB= new Label("B"),
        label_cD = new Label("D"),
        label_speed = new Label("描写speed"),
        label_end = new Label("終了条件");
        
    public static JTextField
        text_file = new JTextField("300",5),
        text_speed = new JTextField("1",3);
	
    public static Checkbox file_check = new Checkbox("File");
    public static JComboBox
            combo_end = new JComboBox(),
            combo_model = new JComboBox(),
            combo_T = new JComboBox(),
            combo_B = new JComboBox(),
            combo_D = new JComboBox();
    JRadioButton
            radio_e1 = new JRadioButton("通常", true),
            radio_e2= new JRadioButton("確率");
     
    public static JRadioButton
            radio_m1 = new JRadioButton("反射", true),
            radio_m2= new JRadioButton("端");
    ButtonGroup group2 = new ButtonGroup();
    ButtonGroup group3 = new ButtonGroup();
    /**
     * Value starts at 1, extent 0 and range 1 to 200, so the knob can reach every value from 1 to
     * 200.
     */
    public static JScrollBar sb = new JScrollBar(JScrollBar.HORIZONTAL,1,0,1,200);

		
	//コンストラクタ
	public Upper(){
            label_func.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_bairitsu.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            radio_e1.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            radio_e2.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            radio_m1.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            radio_m2.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            radio_e1.setForeground(new Color(68,39,209));
            radio_e2.setForeground(new Color(68,39,209));
            // radio_m1 was built selected, so the group starts with it chosen and keeps exactly
            // one selected.
            group3.add(radio_m1);
            group3.add(radio_m2);
            // Replaces the "Ｘ200" text set at construction with the current P.bairitsu, so the
            // label follows P rather than that literal.
            label_bairitsu.setText("Ｘ"+P.bairitsu);
            sb.setPreferredSize(new Dimension(100,17));
                   
            //parts init
            for(int i=0; i<upper_p.length; i++) upper_p[i] = new JPanel(); 
      
            //font
            label_end.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            
            label_model.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_cT.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_cB.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_cD.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            label_speed.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            file_check.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            text_speed.setFont(new Font("MS UI Gothic",Font.BOLD,15));
            
            //panel color
            upper_p[0].setBackground(new Color(250,240,210));
                        
            upper_p[0].add(label_end);
            upper_p[0].add(combo_end);
            
            upper_p[0].add(label_model);
            upper_p[0].add(combo_model);
            upper_p[0].add(label_speed);
            upper_p[0].add(text_speed);
            upper_p[0].add(file_check);
                        
            upper_p[1].add(label_func);
            // The function combo box is held by P; adding it here places it in this panel.
            upper_p[1].add(P.combo_pro);
            upper_p[1].add(sb);
            upper_p[1].add(label_bairitsu);
            upper_p[1].add(radio_m1);
            upper_p[1].add(radio_m2);
	 }

	 
	 
}
