/*
 * Writes run data as tab-separated text files in the working directory. file_clear empties all
 * four files. After that, each call appends a line or block, except the totals per crossover
 * length, which overwrite their file on each call.
 */
package file;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import para.P;

//ファイル出力：作業ディレクトリのテキストファイル、タブ区切り
public class File1 {

	static String
		file_gen = "file1_R.txt",
		file_lv = "dalvarix_LV.txt",
		file_last = "kousa_seibun_last.txt",
		file_rate = "kousa_seibun_wain_rate.txt";

	/**
	 * append false truncates the file. Try-with-resources closes the writer, and an IOException is
	 * only printed, so the caller carries on either way.
	 */
	static void write(String name, boolean append, String text){
		try (PrintWriter pw = new PrintWriter(new FileWriter(name, append))) {
			pw.print(text);
		} catch (IOException e) {e.printStackTrace();}
	}

	//新しい実行のために空にする
	public static void file_clear(){
		write(file_gen, false, "");
		write(file_lv, false, "");
		write(file_last, false, "");
		write(file_rate, false, "");
	}

	//世代ごと：G, 評価回数, 最良fitness, 平均fitness
	public static void file1_R(){
		write(file_gen, true, P.G+"\t"+P.H_COUNT+"\t"+P.g_best_memry+"\t"+P.ave_fit+"\n");
	}

	//解発見時：個体ごとの p_renew, g_renew
	public static void file_dalvarix_LV(){
		StringBuilder s = new StringBuilder();
		for (int i=0; i<P.DALVARIX_MAX; i++)
			s.append(P.dalvarix_R[i].p_renew+"\t"+P.dalvarix_R[i].g_renew+"\n");
		write(file_lv, true, s.toString());
	}

	//実行の終わり：交叉長 L ごとの合計
	public static void file_kousa_seibun_last(){
		StringBuilder s = new StringBuilder();
		// L runs from 1 to Ob, so ko_data_total row 0 is never written and the file holds exactly
		// Ob lines.
		for (int L=1; L<P.Ob+1; L++)
			s.append(L+"\t"+P.ko_data_total[L][0]+"\t"+P.ko_data_total[L][1]+"\n");
		write(file_last, false, s.toString());
	}

	//交叉長 L ごとの勝率を1行に
	public static void file_kousa_seibun_wain_rate(){
		StringBuilder s = new StringBuilder();
		for (int L=1; L<P.Ob+1; L++)
			s.append((double)P.ko_data[L][1]/P.ko_data[L][0]+(L<P.Ob ? "\t" : "\n"));
		write(file_rate, true, s.toString());
	}
}
