/*
 * Reads one whitespace-free token from standard input, evaluates it as a formula through MathGB
 * and prints the float.
 */
package MathOperations;

import java.util.Scanner;

public class MainClass {
	public static void main(String[] arg) {
		Scanner scan = new Scanner(System.in);
		System.out.print("Введите строку с формулой: ");
		String expr = scan.next();
		MathGB mgb = new MathGB(expr);
		Float res = mgb.evaluate();
		System.out.println("Расчитанное значение: " + res);
		scan.close();
	}
}
