/*
 * Stand-in for the identification library's string-hiding runtime, which can't be had: the hidden strings
 * stay hidden, so it decodes nothing and hands back the text it is given.
 */
package br.com.machineidentificator.machineidentificator;

public class StringDecoder {

	public static String decode(String text) {
		return text;
	}
}
