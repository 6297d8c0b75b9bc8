package com.evdarex.verbblitz;

import java.util.ArrayList;

/**
 * English forms for the glosses and sentences of Verb. Each helper takes the raw english_inf
 * text: the part before a '|' marker is inflected and the rest is appended unchanged, so "pick|
 * up" gives "picked up". The pronoun arrays are in the order of Verb.pronounsEnglish.
 */
public class English {

	// the part of the infinitive that is inflected
	private static String stem( String inf ) {
		return inf.contains( "|" ) ? inf.substring( 0, inf.indexOf( "|" )) : inf;
	}

	// the text after the '|' marker, kept unchanged
	private static String remainder( String inf ) {
		return inf.contains( "|" ) ? inf.substring( inf.indexOf( "|" ) + 1 ) : "";
	}

	private static boolean isVowel( char c ) {
		return "aeiou".indexOf( c ) >= 0;
	}

	// "move" gives "moved", "carry" gives "carried", "play" gives "played"
	public static String createRegularSimplePast( String inf ) {
		String str = stem( inf );
		int last = str.length() - 1;
		if ( str.charAt( last ) == 'e' ) {
			str = str + "d";
		} else if ( str.charAt( last ) == 'y' && !isVowel( str.charAt( last - 1 ))) {
			str = str.substring( 0, last ) + "ied";
		} else {
			str = str + "ed";
		}
		return str + remainder( inf );
	}

	// "make" gives "making", "see" gives "seeing", "lie" gives "lying", "run" gives "running"
	public static String createEnglishGerund( String inf ) {
		String str = stem( inf );
		int last = str.length() - 1;
		int vowels = 0;
		for ( int i = 0; i < str.length(); i++ ) {
			if ( isVowel( str.charAt( i ))) {
				vowels++;
			}
		}
		if ( str.endsWith( "ie" )) {
			str = str.substring( 0, last - 1 ) + "y";
		} else if ( str.endsWith( "e" ) && !str.endsWith( "ee" ) && str.length() > 2 ) {
			str = str.substring( 0, last );
		} else if ( vowels == 1 && last >= 2 && isVowel( str.charAt( last - 1 ))
				&& !isVowel( str.charAt( last - 2 )) && "aeiouwxy".indexOf( str.charAt( last )) < 0 ) {
			// one syllable ending consonant, vowel, consonant doubles its last letter
			str = str + str.charAt( last );
		}
		return str + "ing" + remainder( inf );
	}

	// "I sing", "you (sng.) sing", "he/she sings", ...
	public static ArrayList<String> createEnglishPresentTense( String inf, String[] pronouns ) {
		String str = stem( inf );
		String[] forms = { str, str, str, str, str, str };
		int last = str.length() - 1;
		if ( str.equals( "be" )) {
			forms = new String[] { "am", "are", "is", "are", "are", "are" };
		} else if ( str.equals( "have" )) {
			forms[ 2 ] = "has";
		} else if ( str.matches( ".*(s|x|z|ch|sh|o)" )) {
			forms[ 2 ] = str + "es";
		} else if ( str.charAt( last ) == 'y' && !isVowel( str.charAt( last - 1 ))) {
			forms[ 2 ] = str.substring( 0, last ) + "ies";
		} else {
			forms[ 2 ] = str + "s";
		}
		ArrayList<String> present = new ArrayList<String>();
		for ( int i = 0; i < pronouns.length; i++ ) {
			present.add( pronouns[ i ] + " " + forms[ i ] + remainder( inf ));
		}
		return present;
	}

	// "I sang", ...; "was" becomes "were" but for I and he/she
	public static ArrayList<String> createEnglishPastTense( String simplePast, String[] pronouns ) {
		ArrayList<String> past = new ArrayList<String>();
		for ( int i = 0; i < pronouns.length; i++ ) {
			String form = simplePast;
			if ( simplePast.equals( "was" ) && i != 0 && i != 2 ) {
				form = "were";
			}
			past.add( pronouns[ i ] + " " + form );
		}
		return past;
	}

	// "I was singing", "you (sng.) were singing", ...
	public static ArrayList<String> createEnglishPastProgressive( String inf, String[] pronouns ) {
		ArrayList<String> progressive = new ArrayList<String>();
		String gerund = createEnglishGerund( inf );
		for ( int i = 0; i < pronouns.length; i++ ) {
			progressive.add( pronouns[ i ] + ( i == 0 || i == 2 ? " was " : " were " ) + gerund );
		}
		return progressive;
	}

	// "I have sung", "he/she has sung", ...
	public static ArrayList<String> createEnglishPerfectTense( String participle, String[] pronouns ) {
		ArrayList<String> perfect = new ArrayList<String>();
		for ( int i = 0; i < pronouns.length; i++ ) {
			perfect.add( pronouns[ i ] + ( i == 2 ? " has " : " have " ) + participle );
		}
		return perfect;
	}
}
