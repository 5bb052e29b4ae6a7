/*
 * Opens a window that shows one shared static text area, so other code can write log lines to it
 * through log.textArea. The constructor wraps the area in a scroll pane with an always-visible
 * vertical bar and shows the window straight away. Closing this window ends the application.
 */
package in;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

//ログ画面
public class log extends JFrame {
	public static JTextArea textArea = new JTextArea();
	public log(){		
                //システムログ
                textArea.setWrapStyleWord(true);
		textArea.setLineWrap(false);
		textArea.setForeground(Color.BLACK);
                textArea.setFont(new Font("MS UI Gothic",Font.BOLD,14));
                JScrollPane scrollPane = new JScrollPane(textArea);
		scrollPane.setVerticalScrollBarPolicy(
                JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		// This preferred size is larger than the window; setSize below fixes the frame at 800 by
		// 200, and the scroll pane gives access to the rest.
		scrollPane.setPreferredSize(new Dimension(1800, 1800));
					
		
                add(scrollPane,"Center");
                
		//ウィンドウ設定
		this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("Log");
		setSize(800,200);
		setLocation(new Point(100,600));
		setVisible(true);
	}

}
