/*
 * Evaluates a formula of non-negative decimal numbers with +, -, *, / and round brackets in float
 * arithmetic. evaluate has evaluateBrackets collapse the innermost pair, repeating through
 * evaluateBracket until no '(' remains. The flat string goes to evaluateExpressionString, which
 * splits on '+' and '-' and folds each product chain in evaluateArrMinus, so * and / bind tighter.
 * Only the expression is stored; after the no-arg constructor, setExpression must come before
 * evaluate.
 */
package MathOperations;

import java.math.BigDecimal;

public class MathGB {

	private String expression;

	public MathGB(String expr) {
		this.expression = expr;
	}

	public MathGB() {
		
	}
	
	public void setExpression(String expression) {
		this.expression = expression;
	}
	
	public Float evaluate() {
		
		int firstBracket = this.expression.indexOf("(");
		
		Boolean haveBrackets = (firstBracket != -1);
		
		String evaluatingValue;
		
		if (haveBrackets) {
			evaluatingValue = this.evaluateBrackets(this.expression);
		} else {
			evaluatingValue = this.expression;
		}
		
		evaluatingValue = this.evaluateExpressionString(evaluatingValue);
		
		Float result = Float.parseFloat(evaluatingValue);
		
		return result;
	}
	
	private String evaluateBrackets(String expressionStr) {
		
		char[] expressionCharArray = expressionStr.toCharArray();
		
		String expressionStrCopy;
		
		// The span is the innermost pair, the first ')' and the last '(' before it; its inside is
		// evaluated and spliced back, so 2*(3+4) becomes 2*7.0.
		int endIndex   = expressionStr.indexOf(")");
		
		int beginIndex = expressionStr.lastIndexOf("(", endIndex);
		
		expressionStrCopy = String.copyValueOf(expressionCharArray, 0, beginIndex);

		String expressionBrackets = String.copyValueOf(expressionCharArray, beginIndex + 1, endIndex - beginIndex - 1);
		
		expressionStrCopy += this.evaluateBracket(expressionBrackets, beginIndex, endIndex);		
		
		expressionStrCopy += String.copyValueOf(expressionCharArray, endIndex + 1, expressionCharArray.length - endIndex - 1);
		
		// The spliced formula is checked again; evaluateBracket recurses while any '(' remains, so
		// ((1+2)*3) becomes (3.0*3), then 9.0.
		String evaluatingBrackets = this.evaluateBracket(expressionStrCopy, 0, expressionStrCopy.length() - 1);
		
		return evaluatingBrackets;
	}

	private String evaluateBracket(String expressionStr, int beginIndex, int endIndex) {
		if (expressionStr.indexOf("(") == -1) {
			// The value goes back into the formula in plain digits: 1.0E-4 would read as 1.0E minus 4.
			expressionStr = new BigDecimal(evaluateExpressionString(expressionStr)).toPlainString();
		} else {
			expressionStr = evaluateBrackets(expressionStr);
		}
		return expressionStr;
	}

	private String evaluateExpressionString(String expString) {
		
		String plus = new String("+");
		
		String minus = new String("-");
		
		String regex = ";";
		
		Float result = 0.0f;		
		
		// A doubled minus, as 5-(0-2) leaves in 5--2.0, becomes a plus; each '+' then turns into
		// ';' so split needs no regex escape.
		String[] arrPlus = expString.replace("--", plus).replace(plus, regex).split(regex);
		
		for (int i = 0; i < arrPlus.length; i++) {
			// A leading minus gives an empty first part that evaluateArrMinus reads as 0, so -3+1
			// gives 0-3+1 = -2.0.
			String[] arrMinus = arrPlus[i].split(minus);
			arrPlus[i] = evaluateArrMinus(arrMinus);
		}
		
		//Суммирование
		
		for (int i = 0; i < arrPlus.length; i++) {
			result = result + Float.parseFloat(arrPlus[i]);
		}
		
		expString = String.valueOf(result);
		
		return expString;
	}

	private String evaluateArrMinus(String[] arrMinus) {
		
		String resString = "";
		
		Float flRes = 0.0f;
		
		for (int i = 0; i < arrMinus.length; i++) {
			
			String curValue             = "";
			
			char[] arrCh                = arrMinus[i].toCharArray();
			
			char   operations           = ' ';
			
			// Домножение строки
			
			for (int j = 0; j < arrCh.length;j++) {
				
				// Digits and '.' build curValue; at the chain's last character the pending
				// operator is applied, or with none the number is taken as is.
				if (charIsNumber(arrCh[j])) {
					curValue = curValue + String.valueOf(arrCh[j]);
					//последнее число части вычисляем сразу
					if (j == arrCh.length - 1) {
						flRes = evaluateValue(flRes, curValue, operations);
					}
				} else {
					// The first operator only seeds flRes with the number before it; later
					// operators apply the previous one, so 8/2*3 gives 4, then 12.
					if (operations == ' ') {
						// An operator with no digits before it leaves curValue empty, and
						// parseFloat then throws NumberFormatException.
						flRes = Float.parseFloat(curValue);
						operations = arrCh[j];
						curValue = new String("");
					} else {
						flRes = evaluateValue(flRes, curValue, operations);
						curValue = new String("");
						operations = arrCh[j];
					}
					// A '*' or '/' ending a part makes the next part a negative operand. This
					// slot is zeroed and the term goes on through the next part; that slot is
					// subtracted, so the value is negated unless this is the first slot, which
					// is added. 2*3*-4 gives -24, 6/-2/3 gives -1.
					if (j == arrCh.length - 1) {
						if (operations != ' ') {
							if (i < arrMinus.length - 1) {
								i++;
								arrMinus[i-1] = "0";
								arrCh = arrMinus[i].toCharArray();
								j = -1;
								flRes = (i == 1) ? flRes : -flRes;
							}
						}
					}
				}
			}
			
			arrMinus[i] = String.valueOf(flRes);
		}		

		flRes = 0.0f;

		// The first chain is the minuend and each later one is subtracted: 10-2*3-1 gives 10-6-1 =
		// 3.0.
		for (int i = 0; i < arrMinus.length; i++) {
			if (i == 0) {
				flRes = Float.parseFloat(arrMinus[i]);
			} else {
				flRes = flRes - Float.parseFloat(arrMinus[i]);
			}
		}

		// A single chain returns its own string, which holds the same value as flRes.
		if (arrMinus.length == 1) {
			resString = String.valueOf(arrMinus[0]);
		} else {
			resString = String.valueOf(flRes);
		}

		
		return resString;
	}
	
	/**
	 * Any operator but * or /, including the blank start marker, replaces the running result with
	 * the value.
	 */
	private Float evaluateValue(Float resultFloat, String CurrentVal, char operations) {
		
		Float fl = Float.parseFloat(CurrentVal);
		
		if (operations == '*' ) {
			resultFloat *=  fl;
		} else if (operations == '/') {
			resultFloat /=  fl;
		} else {
			resultFloat = Float.parseFloat(CurrentVal);
		}
		
		return resultFloat;
	}

	/**
	 * The decimal point counts as part of a number, so 2.5 stays one operand; any other character
	 * is taken as an operator.
	 */
	public Boolean charIsNumber(char ch) {
		
		Boolean isNumber = false;
		
		if (ch == '0' || ch == '1' || ch == '2' || ch == '3' || ch == '4'
			||ch == '5' || ch == '6' || ch == '7' || ch == '8' || ch == '9'
			|| ch == '.') {
			isNumber = true;
		}
		
		return isNumber;
	}
	
	public Boolean charIsBracket(char ch) {
		
		Boolean isBracket = false;
		
		if (ch == '(' || ch == ')' ) {
			isBracket = true;
		}
		
		return isBracket;
	}

	
	
}
