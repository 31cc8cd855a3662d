/*
 * JUnit tests for MathGB, a formula evaluator that returns a Float, and for the MainClass console
 * program. The tests check operator precedence, left-to-right order, nested brackets, decimals,
 * minus signs right after an operator, and that a non-numeric formula throws
 * NumberFormatException.
 */
package MathOperations;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class MathGBTest {

	/**
	 * Builds a fresh MathGB for each formula, so no state carries over between assertions.
	 */
	private static Float eval(String expr) {
		return new MathGB(expr).evaluate();
	}

	@Test
	void programPrintsValueOfTypedFormula() {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			System.setIn(new ByteArrayInputStream("2*(3+4)\n".getBytes(StandardCharsets.UTF_8)));
			// Autoflush makes sure the printed output is in buf before it is read.
			System.setOut(new PrintStream(buf, true, StandardCharsets.UTF_8));
			MainClass.main(new String[0]);
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String printed = buf.toString(StandardCharsets.UTF_8);
		assertTrue(printed.startsWith("Введите строку с формулой: "), printed);
		assertTrue(printed.contains("Расчитанное значение: 14.0"), printed);
	}

	@Test
	void constructorThenEvaluate() {
		assertEquals(14.0f, eval("2*(3+4)"));
	}

	@Test
	void setExpressionReplacesFormula() {
		MathGB mgb = new MathGB("1+1");
		mgb.evaluate();
		mgb.setExpression("6/3");
		assertEquals(2.0f, mgb.evaluate());
	}

	@Test
	void charHelpers() {
		MathGB mgb = new MathGB();
		assertTrue(mgb.charIsNumber('7'));
		// A '.' counts as part of a number, so "1.5" is read as one value.
		assertTrue(mgb.charIsNumber('.'));
		assertFalse(mgb.charIsNumber('+'));
		assertTrue(mgb.charIsBracket('('));
		assertTrue(mgb.charIsBracket(')'));
		assertFalse(mgb.charIsBracket('1'));
	}

	@Test
	void evaluationRules() {
		assertEquals(14.0f, eval("2+3*4"));
		// Left to right: (10-2)-3 = 5, not 10-(2-3) = 11.
		assertEquals(5.0f, eval("10-2-3"));
		assertEquals(2.0f, eval("8/2/2"));
		assertEquals(3.0f, eval("1.5*2"));
		assertEquals(-2.0f, eval("-5+3"));
		assertEquals(12.0f, eval("2*(3+(4-1))"));
		assertThrows(NumberFormatException.class, () -> eval("abc"));
	}

	@Test
	void bracketGroups() {
		assertEquals(21.0f, eval("(1+2)*(3+4)"));
		assertEquals(8.0f, eval("2+(3*(4-1))-(6/2)"));
		assertEquals(1.0001f, eval("(0.0001)+1"));
	}

	@Test
	void negativeValues() {
		// A minus right after an operator is a sign: 2*-4 = -8.
		assertEquals(-8.0f, eval("2*-4"));
		assertEquals(16.0f, eval("10-2*-3"));
		assertEquals(-4.0f, eval("2*(1-3)"));
		assertEquals(-4.0f, eval("8/(1-3)"));
		assertEquals(13.0f, eval("10-(2-5)"));
		// Read as (6/-2)/3 = -3/3 = -1.
		assertEquals(-1.0f, eval("6/-2/3"));
		assertEquals(8.0f, eval("2*(1-3)*(1-3)"));
	}
}
