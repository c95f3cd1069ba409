// Replacement for the arity library's Symbols, which no registry serves: only what
// FireCalcActivity calls. It evaluates decimal numbers (with an optional exponent),
// + - * / with the usual precedence, unary minus and parentheses.
package org.javia.arity;

public class Symbols {
	private String text;
	private int pos;

	/**
	 * Bad input throws IllegalArgumentException here, whereas arity's Symbols.eval throws its
	 * checked SyntaxException, and arity also accepts functions and constants that this parser
	 * rejects.
	 */
	public double eval(String expression) {
		text = expression;
		pos = 0;
		double value = sum();
		if (pos < text.length()) {
			throw new IllegalArgumentException("Unexpected '" + text.charAt(pos) + "' in " + text);
		}
		return value;
	}

	private double sum() {
		double value = product();
		while (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
			if (text.charAt(pos++) == '+') {
				value += product();
			} else {
				value -= product();
			}
		}
		return value;
	}

	private double product() {
		double value = factor();
		while (pos < text.length() && (text.charAt(pos) == '*' || text.charAt(pos) == '/')) {
			if (text.charAt(pos++) == '*') {
				value *= factor();
			} else {
				value /= factor();
			}
		}
		return value;
	}

	private double factor() {
		if (pos < text.length() && text.charAt(pos) == '-') {
			pos++;
			return -factor();
		}
		if (pos < text.length() && text.charAt(pos) == '(') {
			pos++;
			double value = sum();
			if (pos >= text.length() || text.charAt(pos) != ')') {
				throw new IllegalArgumentException("Missing ')' in " + text);
			}
			pos++;
			return value;
		}
		int start = pos;
		int digits = skipDigits();
		if (pos < text.length() && text.charAt(pos) == '.') {
			pos++;
			digits += skipDigits();
		}
		if (digits == 0) {
			throw new IllegalArgumentException("Number expected at " + start + " in " + text);
		}
		if (pos < text.length() && (text.charAt(pos) == 'E' || text.charAt(pos) == 'e')) {
			pos++;
			if (pos < text.length() && (text.charAt(pos) == '+' || text.charAt(pos) == '-')) {
				pos++;
			}
			if (skipDigits() == 0) {
				throw new IllegalArgumentException("Exponent expected in " + text);
			}
		}
		return Double.parseDouble(text.substring(start, pos));
	}

	private int skipDigits() {
		int start = pos;
		while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
			pos++;
		}
		return pos - start;
	}
}
