/*
 * Conjugates one Welsh verb into six-person arrays for the present, imperfect, perfect,
 * pluperfect, past, future and conditional tenses, and renders them as an HTML table, an XML dump
 * or flat sentence lists paired with English glosses. Each tense getter builds a fresh array from
 * fixed auxiliary prefixes or endings plus either the infinitive or the stem from getRoot. The
 * southWales and preferShortForms flags swap individual entries, so they must be set before a
 * getter is called. Spoken past, future and conditional forms wrap the written ones with an
 * affirmative marker and softMutation. Index 0 to 5 of every array lines up with pronounsEnglish.
 */
package com.evdarex.verbblitz;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class Verb {

	/**
	 * Welsh pronoun labels in the same person order as every tense array; static, so shared by all
	 * Verb instances.
	 */
	public static String[] pronouns = { "mi", "thu", "e/i", "sinn", "sibh", "iad" };
	/**
	 * Welsh-language locale for Great Britain ("cy", "GB"); static, so one instance serves every
	 * verb.
	 */
	public static Locale locale = new Locale("cy", "GB");

	/**
	 * Row labels in getHTMLTable and subjects for the English sentences; entry i must describe the
	 * same person as index i of each Welsh tense array.
	 */
	public String[] pronounsEnglish = { "I", "you (sng.)", "he/she", "we", "you (pl.)", "they" };

	private String verbalNoun;
	public String infinitive;
	public String pastParticiple;
	public String presentParticiple;
	public String notes;

	public String englishInfinitive;
	public String englishPastParticiple;
	public String englishSimplePast;
	/**
	 * Starts as "" rather than null, so test() writes an empty element instead of the text "null".
	 */
	public String englishInfinitiveExtra = "";

	public String root; // stem used to build the past and future tenses
	public String key;
	public Boolean isLearnt = false;
	public int position;
	public int confidenceLevel = 0;
	public int fails = 0;
	/**
	 * Dialect switch read by every tense getter and by the irregular-form getters; defaults to the
	 * southern forms, and test() flips it temporarily.
	 */
	public Boolean southWales = true;
	/**
	 * Read only by getImperfectTense and getPluperfectTense, which swap in contracted "Ro'n"-style
	 * auxiliaries.
	 */
	public Boolean preferShortForms = false;
	private String[] presentTense;
	/**
	 * Per-person overrides for generated forms; a null or empty entry keeps the generated form, so
	 * a partly filled array is allowed.
	 */
	public String[] irregularPastTense;
	public String[] irregularFutureTense;
	/**
	 * Northern overrides, used only when southWales is false and the array itself is non-null;
	 * otherwise the southern array applies.
	 */
	public String[] irregularPastTenseNW;
	public String[] irregularFutureTenseNW;

	public String preposition;

	public Verb() {
	}

	// Dumps every tense, in both South and North Wales forms, as XML.
	public String test() {
		String str = "";
		String[] s;
		int i = 0;

		// Each tense becomes one element holding six person elements, named by xmlPersonLine;
		// values are inserted as they are.
		str = str + "\n<verb>";
		str = str + "\n\t<infinitive>" + infinitive + "</infinitive>";
		str = str + "\n\t<english_inf>" + englishInfinitive + "</english_inf>";
		str = str + "\n\t<english_inf_extra>" + englishInfinitiveExtra + "</english_inf_extra>";
		str = str + "\n\t<english_simple_past>" + getEnglishSimplePast() + "</english_simple_past>";
		str = str + "\n\t<english_past_participle>" + getEnglishPastParticiple() + "</english_past_participle>";

		if ( notes != null ) {
			str =  str + "\n\t<notes>" + notes + "</notes>";
		}

		// South Wales forms
		Boolean foundSouthWales = southWales;
		// The caller's dialect was saved just above and is restored at the end, so both passes run
		// whatever the current setting is.
		southWales = true;
		s = this.getPresentTense();
		str += "\n\t<present>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</present>";
		s = this.getImperfectTense();
		str += "\n\t<imperfect>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</imperfect>";

		s = this.getPastTense();
		str += "\n\t<past_written>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</past_written>";

		s = this.getPastTenseSpoken();
		str += "\n\t<past_spoken>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</past_spoken>";

		s = this.getPerfectTense();
		str += "\n\t<perfect>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</perfect>";

		s = this.getPluperfectTense();
		str += "\n\t<pluperfect>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</pluperfect>";

		s = this.getFutureTense();
		str += "\n\t<future_written>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i , s[ i ]);
		}
		str += "\n\t</future_written>";

		s = this.getFutureTenseSpoken();
		str += "\n\t<future_spoken>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</future_spoken>";

		s = this.getConditionalTense();
		str += "\n\t<conditional_written>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</conditional_written>";

		s = this.getConditionalTenseSpoken();
		str += "\n\t<conditional_spoken>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</conditional_spoken>";

		// North Wales forms
		southWales = false;

		s = this.getPresentTense();
		str += "\n\t<present_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</present_nw>";

		s = this.getImperfectTense();
		str += "\n\t<imperfect_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</imperfect_nw>";

		s = this.getPastTense();
		str += "\n\t<past_written_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</past_written_nw>";

		s = this.getPastTenseSpoken();
		str += "\n\t<past_spoken_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</past_spoken_nw>";

		s = this.getPerfectTense();
		str += "\n\t<perfect_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</perfect_nw>";

		s = this.getPluperfectTense();
		str += "\n\t<pluperfect_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</pluperfect_nw>";

		s = this.getFutureTense();
		str += "\n\t<future_written_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</future_written_nw>";

		s = this.getFutureTenseSpoken();
		str += "\n\t<future_spoken_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</future_spoken_nw>";

		s = this.getConditionalTense();
		str += "\n\t<conditional_written_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</conditional_written_nw>";

		s = this.getConditionalTenseSpoken();
		str += "\n\t<conditional_spoken_nw>";
		for ( i = 0; i < s.length; i++ ) {
			str += "\n\t\t" + xmlPersonLine( i, s[ i ]);
		}
		str += "\n\t</conditional_spoken_nw>";

		str += "\n</verb>";

		// Puts back the dialect saved before the southern pass.
		southWales = foundSouthWales;
		return str;

	}

	/**
	 * Joins the array with ", " and logs it under the given tag; {"a","b"} logs "a, b", and an
	 * empty array logs an empty string.
	 */
	public void testSpool( String name, String[] str ) {
		String spooled = "";
		for ( int i = 0; i < str.length; i++ ) {
			spooled += str[ i ];
			if ( i < str.length - 1 ) {
				spooled += ", ";
			}
		}
		Log.d( name, spooled );
	}

	/**
	 * Same join as testSpool, but returned; the separator goes only between elements, so {"x"}
	 * gives "x" with no trailing comma.
	 */
	public String createStringFromArray( String[] str ) {
		String spooled = "";
		for ( int i = 0; i < str.length; i++ ) {
			spooled += str[ i ];
			if ( i < str.length - 1 ) {
				spooled += ", ";
			}
		}
		return spooled;
	}

	private String xmlPersonLine( int i, String tense ) {
		// i must be 0 to 5, the person order of the tense arrays; any other value throws
		// ArrayIndexOutOfBoundsException.
		String[] persons = { "fps", "sps", "tps", "fpp", "spp", "tpp" }; // 1st, 2nd, 3rd person sng & pl
		return "<" + persons[ i ] + ">" + tense + "</" + persons[ i ] + ">";
	}

	/**
	 * Builds each present form as auxiliary-with-'n plus the infinitive; for "canu", index 1 gives
	 * "Rwyt ti'n canu".
	 */
	public String[] getPresentTense() {
		String[] present = { "", "", "", "", "", "" };
		String[] bareForms = { "(Ry)dw i", "Rwyt ti", "Mae e / hi", "(Ry)dyn ni", "(Ry)dych chi", "Maen nhw" };
		String[] prefixes = { "(Ry)dw i'n", "Rwyt ti'n", "Mae e / hi'n", "(Ry)dyn ni'n", "(Ry)dych chi'n", "Maen nhw'n" };
		int i = 0;

		// Northern forms replace only persons 2, 3 and 4; the first-person and "Maen nhw" forms
		// are shared by both dialects.
		if ( southWales == false ) {
			bareForms[ 2 ] = "Mae o / hi";
			prefixes[ 2 ] = "Mae o / hi'n";
			bareForms[ 3 ] = "(Ry)dan ni";
			prefixes[ 3 ] = "(Ry)dan ni'n";
			bareForms[ 4 ] = "(Ry)dach chi";
			prefixes[ 4 ] = "(Ry)dach chi'n";
		}

		for ( i = 0; i < present.length; i++ ) {
			// Always computed first and then overwritten for "bod", so a null infinitive throws
			// here before the check below.
			present[ i ] = prefixes[ i ] + " " + getInfinitive();
			// 'bod' takes the bare forms
			if ( getInfinitive().equalsIgnoreCase( "bod" )) {
				present[ i ] = bareForms[ i ];
			}
		}
		return present;
	}

	/**
	 * Same pattern as the present tense with past auxiliaries; "bod" again gets the bare forms.
	 */
	public String[] getImperfectTense() {
		String[] imperfect = { "", "", "", "", "", "" };
		String[] bareForms = { "Roeddwn i", "Roeddet ti", "Roedd e / hi", "Roedden ni", "Roeddech chi", "Roedden nhw" };
		String[] prefixes = { "Roeddwn i'n", "Roeddet ti'n", "Roedd e / hi'n", "Roedden ni'n", "Roeddech chi'n", "Roedden nhw'n" };
		int i = 0;

		// short forms leave the third person singular unchanged
		if ( preferShortForms == true ) {
			bareForms[ 0 ] = "Ro'n i";
			bareForms[ 1 ] = "Ro't ti";
			bareForms[ 3 ] = "Ro'n ni";
			bareForms[ 4 ] = "Ro'ch chi";
			bareForms[ 5 ] = "Ro'n nhw";
			prefixes[ 0 ] = "Ro'n i'n";
			prefixes[ 1 ] = "Ro't ti'n";
			prefixes[ 3 ] = "Ro'n ni'n";
			prefixes[ 4 ] = "Ro'ch chi'n";
			prefixes[ 5 ] = "Ro'n nhw'n";
		}

		// Touches only index 2, which the short-form block leaves alone, so the two blocks can run
		// in either order.
		if ( southWales == false ) {
			bareForms[ 2 ] = "Roedd o / hi";
			prefixes[ 2 ] = "Roedd o / hi'n";
		}

		for ( i = 0; i < imperfect.length; i++ ) {
			imperfect[ i ] = prefixes[ i ] + " " + getInfinitive();
			// 'bod' takes the bare forms
			if ( getInfinitive().equalsIgnoreCase( "bod" )) {
				imperfect[ i ] = bareForms[ i ];
			}
		}
		return imperfect;
	}

	/**
	 * Prefixes "wedi" plus the infinitive with no "bod" special case, so "bod" yields forms such
	 * as "Mae e / hi wedi bod".
	 */
	public String[] getPerfectTense() {
		String[] perfect = { "", "", "", "", "", "" };
		String[] prefixes = { "(Ry)dw i wedi", "Rwyt ti wedi", "Mae e / hi wedi", "(Ry)dyn ni wedi", "(Ry)dych chi wedi", "Maen nhw wedi" };
		int i;
		if ( southWales == false ) {
			prefixes[ 2 ] = "Mae o / hi wedi";
			prefixes[ 3 ] = "(Ry)dan ni wedi";
			prefixes[ 4 ] = "(Ry)dach chi wedi";
		}
		for ( i = 0; i < perfect.length; i++ ) {
			perfect[ i ] = prefixes[ i ] + " " + getInfinitive();
		}
		return perfect;
	}

	/**
	 * Conditional forms are built from the "bas-" auxiliaries; for "bod" the bare auxiliary stands
	 * alone, as in the present tense.
	 */
	public String[] getConditionalTense() {
		String[] conditional = { "", "", "", "", "", "" };
		String[] prefixes = { "baswn i'n", "baset ti'n", "basai fe/hi'n", "basen ni'n", "basech chi'n", "basen nhw'n" };
		String[] bareForms = { "baswn i", "baset ti", "basai fe/hi", "basen ni", "basech chi", "basen nhw" };
		int i;
		String form = "";

		// The dialects differ only in the third-person singular pronoun, fe versus fo.
		if ( southWales == false ) {
			prefixes[ 2 ] = "basai fo/hi'n";
			bareForms[ 2 ] = "basai fo/hi";
		}

		for ( i = 0; i < conditional.length; i++ ) {
			form = prefixes[ i ] + " " + getInfinitive();
			// Reads the field directly; it holds the same value getInfinitive returns.
			if ( infinitive.equalsIgnoreCase( "bod" )) {
				form = bareForms[ i ];
			}
			conditional[ i ] = form;
		}
		return conditional;
	}

	// conditional with the affirmative marker and soft mutation
	public String[] getConditionalTenseSpoken() {
		// getConditionalTense returns a new array on each call, so rewriting it in place does not
		// affect other callers.
		String[] conditional = getConditionalTense();
		// Marker "mi" for the north, "fe" for the south; "baswn i'n canu" becomes "fe faswn i'n
		// canu" because softMutation turns b into f.
		String marker = southWales == false ? "mi" : "fe";
		for ( int i = 0; i < conditional.length; i++ ) {
			conditional[ i ] = marker + " " + softMutation( conditional[ i ]);
		}
		return conditional;
	}

	/**
	 * Mirrors getPerfectTense with imperfect auxiliaries before "wedi"; short forms replace every
	 * person except the third singular, which follows the dialect instead.
	 */
	public String[] getPluperfectTense() {
		String[] pluperfect = { "", "", "", "", "", "" };
		String[] prefixes = { "Roeddwn i wedi", "Roeddet ti wedi", "Roedd e / hi wedi", "Roedden ni wedi", "Roeddech chi wedi", "Roedden nhw wedi" };
		int i = 0;

		if ( preferShortForms == true ) {
			prefixes[ 0 ] = "Ro'n i wedi";
			prefixes[ 1 ] = "Ro't ti wedi";
			prefixes[ 3 ] = "Ro'n ni wedi";
			prefixes[ 4 ] = "Ro'ch chi wedi";
			prefixes[ 5 ] = "Ro'n nhw wedi";
		}

		if ( southWales == false ) {
			prefixes[ 2 ] = "Roedd o / hi wedi";
		}

		for ( i = 0; i < pluperfect.length; i++ ) {
			pluperfect[ i ] = prefixes[ i ] + " " + getInfinitive();
		}
		return pluperfect;
	}

	/**
	 * Regular past forms are the root plus a person ending; "canu" has root "can" and gives
	 * "canais i" in the south and "canes i" in the north.
	 */
	public String[] getPastTense() {
		String[] past = { "", "", "", "", "", "" };
		String[] endings = { "ais i", "aist ti", "odd e/hi", "on ni", "och chi", "on nhw" };
		int i = 0;

		if ( southWales == false ) {
			endings[ 0 ] = "es i";
			endings[ 1 ] = "est ti";
			endings[ 2 ] = "odd o/hi";
		}

		infinitive.substring( 0, infinitive.length() - 1 );
		for ( i = 0; i < past.length; i++ ) {
			// getRoot derives and caches the stem on first use, so every person shares one stem.
			String form = getRoot() + endings[ i ];
			// irregular forms override the generated ones where given
			if ( getIrregularPastTense() != null && getIrregularPastTense()[ i ] != null
					&& !getIrregularPastTense()[ i ].equalsIgnoreCase( "" )) {
				form = getIrregularPastTense()[ i ];
			}
			past[ i ] = form;
		}
		return past;
	}

	public String[] getPastTenseSpoken() {
		String[] past = getPastTense();
		String marker = southWales == false ? "mi" : "fe";
		for ( int i = 0; i < past.length; i++ ) {
			// Only a lowercase first letter mutates, so "canais i" becomes "fe ganais i", while an
			// override starting with a capital letter is left as it is.
			past[ i ] = marker + " " + softMutation( past[ i ]);
		}
		return past;
	}

	/**
	 * Root plus future endings; only the third-person singular ending differs between dialects.
	 */
	public String[] getFutureTense() {
		String[] future = { "", "", "", "", "", "" };
		String[] endings = { "a' i", "i di", "iff e/hi", "wn ni", "wch chi", "an nhw" };

		if ( southWales == false ) {
			endings[ 2 ] = "ith o/hi";
		}

		infinitive.substring( 0, infinitive.length() - 1 );
		for ( int i = 0; i < future.length; i++ ) {
			String form = getRoot() + endings[ i ];
			// irregular forms override the generated ones where given
			if ( getIrregularFutureTense() != null && getIrregularFutureTense()[ i ] != null
					&& !getIrregularFutureTense()[ i ].equalsIgnoreCase( "" )) {
				form = getIrregularFutureTense()[ i ];
			}
			// collapse doubled letters where root and ending meet
			future[ i ] = form.replace( "ii", "i" ).replace( "ww", "w" );
		}
		return future;
	}

	public String[] getFutureTenseSpoken() {
		String[] future = getFutureTense();
		String marker = southWales == false ? "mi" : "fe";
		for ( int i = 0; i < future.length; i++ ) {
			// Same marker and mutation as the spoken past, applied to a fresh array from
			// getFutureTense.
			future[ i ] = marker + " " + softMutation( future[ i ]);
		}
		return future;
	}

	// Applies the Welsh soft mutation to the first letter(s) of a word.
	public String softMutation( String str ) {
		// Only the first character is tested in the switch, and only in lowercase; an empty string
		// throws StringIndexOutOfBoundsException here.
		String first = str.substring( 0, 1 );
		// Empty for a one-letter word, so the "ch", "ll" and "rh" checks below see no match
		// instead of reading past the end.
		String firstTwo = str.length() > 1 ? str.substring( 0, 2 ) : "";
		String rest = str.substring( 1 );

		switch ( first ) {
			case "c":
				// "ch" is left alone, so "chwarae" keeps its first letter while "canu" becomes
				// "ganu".
				if ( !firstTwo.equalsIgnoreCase( "ch" )) {
					first = "g";
				}
				break;
			case "p":
				first = "b";
				break;
			case "t":
				first = "d";
				break;
			case "g":
				// g is dropped entirely, so "gweld" becomes "weld".
				first = "";
				break;
			case "b":
			case "m":
				first = "f";
				break;
			case "d":
				// d becomes the two letters "dd", so "dysgu" gives "ddysgu".
				first = "dd";
				break;
			default:
				break;
		}

		// Runs after the switch and overrides it: "llyw" becomes "lyw" and "rhedeg" becomes
		// "redeg", because two letters are consumed and one kept.
		if ( str.length() > 1 ) {
			if ( firstTwo.equals( "ll" )) {
				rest = str.substring( 2 );
				first = "l";
			} else if ( firstTwo.equals( "rh" )) {
				rest = str.substring( 2 );
				first = "r";
			}
		}
		return first + rest;
	}

	// returns all personal sentences of this verb, in English or in Welsh
	public ArrayList<String> createAllPossibleSentences( Boolean usingEnglish ) {
		// Each Welsh list has a matching English list; both are appended in the same tense order
		// below, so index k in one result matches index k in the other.
		ArrayList<String> presentBase = new ArrayList<String>();
		ArrayList<String> present = new ArrayList<String>();
		ArrayList<String> pastBase = new ArrayList<String>();
		ArrayList<String> past = new ArrayList<String>();
		ArrayList<String> futureBase = new ArrayList<String>();
		ArrayList<String> future = new ArrayList<String>();
		ArrayList<String> imperfectBase = new ArrayList<String>();
		ArrayList<String> imperfect = new ArrayList<String>();
		ArrayList<String> perfectBase = new ArrayList<String>();
		ArrayList<String> perfect = new ArrayList<String>();
		ArrayList<String> otherBase = new ArrayList<String>();
		ArrayList<String> other = new ArrayList<String>();
		ArrayList<String> conditionalBase = new ArrayList<String>();
		ArrayList<String> conditional = new ArrayList<String>();
		ArrayList<String> laterBase = new ArrayList<String>();
		ArrayList<String> later = new ArrayList<String>();
		int i = 0;

		String[] s = this.getPresentTense();
		// The English present forms come from the English helper class using the raw infinitive,
		// which may still contain '|'.
		presentBase = English.createEnglishPresentTense( englishInfinitive, pronounsEnglish );
		for ( i = 0; i < s.length; i++ ) {
			present.add( s[ i ]);
		}
		s = this.getPastTense();
		pastBase = English.createEnglishPastTense(getEnglishSimplePast(), pronounsEnglish );
		for ( i = 0; i < s.length; i++ ) {
			past.add( s[ i ]);
		}

		s = this.getFutureTense();
		for ( i = 0; i < s.length; i++ ) {
			future.add( s[ i ]);
			futureBase.add( pronounsEnglish[ i ]+ " will " + getEnglishInfinitive());
		}

		s = this.getConditionalTense();
		for ( i = 0; i < s.length; i++ ) {
			conditional.add( s[ i ]);
			conditionalBase.add( pronounsEnglish[ i ]+ " would " + getEnglishInfinitive());
		}

		s = this.getImperfectTense();
		imperfectBase = English.createEnglishPastProgressive(englishInfinitive, pronounsEnglish);
		for ( i = 0; i < s.length; i++ ) {
			imperfect.add( s[ i ]);
		}

		s = this.getPerfectTense();
		perfectBase = English.createEnglishPerfectTense(getEnglishPastParticiple(), pronounsEnglish);
		for ( i = 0; i < s.length; i++ ) {
			perfect.add( s[ i ]);
		}

		// This local variable hides the English class for the rest of the method, so every
		// English.create... call must stay above it.
		ArrayList<String> Welsh = new ArrayList<String>();
		ArrayList<String> English = new ArrayList<String>();

		Welsh.addAll( present );
		English.addAll( presentBase );

		Welsh.addAll( past );
		English.addAll( pastBase );

		Welsh.addAll( future );
		English.addAll( futureBase );

		Welsh.addAll( perfect );
		English.addAll( perfectBase );

		Welsh.addAll( imperfect );
		English.addAll( imperfectBase );

		// other and later are appended in their slots so both results keep the same tense order.
		Welsh.addAll( other );
		English.addAll( otherBase );

		Welsh.addAll( later );
		English.addAll( laterBase );

		Welsh.addAll( conditional );
		English.addAll( conditionalBase );

		// The two lists are built in parallel and only one is returned; the other is discarded.
		return usingEnglish ? English : Welsh;
	}

	public String getKey() {
		return key;
	}

	public void setKey( String k ) {
		key = k;
	}

	public String getEnglishInfinitive() {
		// Removes every '|' marker, which generateEnglishPastParticiple uses to split the word
		// from text that stays unchanged.
		return englishInfinitive.replace( "|", "" );
	}

	public void setEnglishInfinitive( String s ) {
		englishInfinitive = s;
	}

	// returns the set simple past, or generates a regular one
	public String getEnglishSimplePast() {
		// Fills the field on first request and keeps it, so later calls and getHTMLTable reuse the
		// same value.
		if ( englishSimplePast == null ) {
			englishSimplePast = English.createRegularSimplePast( englishInfinitive );
		}
		return englishSimplePast;
	}

	public void setEnglishSimplePast( String s ) {
		englishSimplePast = s;
	}

	public String getInfinitive(){
		return infinitive;
	}

	public void setInfinitive( String s ) {
		infinitive = s;
	}

	public String getPastParticiple() {
		return pastParticiple;
	}

	public void setPastParticiple( String s ) {
		pastParticiple = s;
	}

	public String getPresentParticiple() {
		return presentParticiple;
	}

	public void setPresentParticiple( String s ) {
		presentParticiple = s;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes( String s ) {
		notes = s;
	}

	public int getConfidenceLevel() {
		return confidenceLevel;
	}

	public void setConfidenceLevel( int s ) {
		confidenceLevel = s;
	}

	public int getFails() {
		return fails;
	}

	public void setFails( int s ) {
		fails = s;
	}

	public Boolean getIsLearnt(){
		return isLearnt;
	}

	public void setIsLearnt( Boolean is ) {
		isLearnt = is;
	}

	public String getEnglishPastParticiple() {
		// When unset, the participle is filled from English.createRegularSimplePast and cached in
		// the field.
		if ( englishPastParticiple == null ) {
			englishPastParticiple = English.createRegularSimplePast( englishInfinitive );
		}
		return englishPastParticiple;
	}

	public void setEnglishPastParticiple( String str ) {
		englishPastParticiple = str;
	}

	public String getVerbalNoun() {
		return verbalNoun;
	}

	public void setVerbalNoun( String str ) {
		verbalNoun = str;
	}

	public void setPresentTense( String[] n ) {
		presentTense = n;
	}

	public String getRoot() {
		// Derived only when unset, then cached; a later setInfinitive leaves the cached root in
		// place unless setRoot clears or replaces it.
		if ( root == null || root == "" ) {
			Boolean changed = false;
			String[] vowels = { "a", "e", "i", "o", "u", "w", "y" };
			// Needs a non-empty infinitive; an empty one makes substring(-1) throw.
			String last = infinitive.substring( infinitive.length() - 1 );
			int i = 0;
			for ( i = 0; i < vowels.length; i++ ) {
				// The comparison ignores case, and w and y count as vowels, so "canu" gives "can",
				// "cerdded" gives "cerdd", and "gweld" stays "gweld".
				if ( vowels[ i ].equalsIgnoreCase( last )) {
					// the root drops a final vowel
					changed = true;
				}
			}
			if ( changed == true ) {
				root = infinitive.substring(0, infinitive.length() - 1 );
			} else {
				root = infinitive;
			}
		}
		return root;
	}

	public void setRoot( String n ) {
		root = n;
	}

	// North Wales irregular forms take precedence when set and the dialect is northern
	public String[] getIrregularFutureTense() {
		return ( irregularFutureTenseNW != null && southWales == false ) ? irregularFutureTenseNW : irregularFutureTense;
	}

	public void setIrregularFutureTense( String[] list ) {
		irregularFutureTense = list;
	}

	/**
	 * Same rule as getIrregularFutureTense: the northern array wins only when it is set and
	 * southWales is false.
	 */
	public String[] getIrregularPastTense() {
		return ( irregularPastTenseNW != null && southWales == false ) ? irregularPastTenseNW : irregularPastTense;
	}


	public void setIrregularPastTense( String[] s ) {
		irregularPastTense = s;
	}

	public String[] getIrregularPastTenseNW() {
		return irregularPastTenseNW;
	}

	public void setIrregularPastTenseNW( String[] s ) {
		irregularPastTenseNW = s;
	}

	public String[] getIrregularFutureTenseNW() {
		return irregularFutureTenseNW;
	}

	public void setIrregularFutureTenseNW( String[] s ) {
		irregularFutureTenseNW = s;
	}

	/**
	 * Returns its argument unchanged.
	 */
	public String transliterate( String str ) {
		return str;
	}

	public String getHTMLTable() {
		String html = "";
		try {
			// Both English fields are filled before any markup is built, so the gloss getters used
			// later find values already set.
			if ( englishSimplePast == null ) {
				// When both fields are null, this also stores the generated form in
				// englishPastParticiple, so "walk" sets both fields to "walked" and the branch
				// below is skipped.
				englishSimplePast = generateEnglishPastParticiple();
			}

			if ( englishPastParticiple == null ) {
				if ( englishSimplePast != null ) {
					englishPastParticiple = englishSimplePast;
				} else {
					englishPastParticiple = generateEnglishPastParticiple();
				}
			}
			// Every piece of the page is concatenated into one string; verb text and notes are
			// inserted without escaping.
			html  = "<html><head><title>Verb Table for " + key + "</title>";
			html += "<style>";
			html += "body { color: #000000; text-align: center; padding-bottom: 100px; }";
			html += "table { width: 100%; margin: 10dp auto; }";
			html += "h2 { font-style: italic; }";
			html += "h3 { width: 100%; border-bottom: 1px solid black; margin-bottom: 5px; }";
			html += "h4 { font-style: italic; }";
			html += "h4.gloss { color: #BBBBBB; margin-top: 0; }";
			html += "td.pronoun { text-align: right; color: #999999; width: 25%; }";
			html += "td.verb { width: 75%; font-weight: bold; vertical-align: middle; padding-left: 20px; }";
			html += "</style>";
			html += "</head>";
			html += "<body>";
			html += "<h1>" + getInfinitive() + "</h1>";
			html += "<h2>to " + getEnglishInfinitive() + "</h2>";

			int j;
			String[] s;

			html += "<h3>Present Tense</h3>";
			html += "<h4 class=\"gloss\">" + getEnglishInfinitive() + "</h4>";
			s = getPresentTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}

			html += "</table>";

			html += "<h3>Imperfect Tense</h3>";
			// The imperfect gloss uses the English gerund, for example "was walking", built by the
			// English helper.
			html += "<h4 class=\"gloss\">was " + getEnglishGerund() + "</h4>";
			s = getImperfectTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}

			html += "</table>";

			html += "<h3>Perfect Tense</h3>";
			html += "<h4 class=\"gloss\">have " + getEnglishPastParticiple() + "</h4>";
			s = getPerfectTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}
			html += "</table>";

			html += "<h3>Pluperfect Tense</h3>";
			html += "<h4 class=\"gloss\">had " + getEnglishPastParticiple() + "</h4>";
			s = getPluperfectTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}

			html += "</table>";

			html += "<h3>Past Tense (Written)</h3>";
			html += "<h4 class=\"gloss\">" + getEnglishSimplePast() + "</h4>";
			s = getPastTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}
			html += "</table>";


			html += "<h3>Past Tense (Spoken)</h3>";
			html += "<h4 class=\"gloss\">" + getEnglishSimplePast() + "</h4>";
			html += "<p>Note the use of the affirmative marker fe/mi (S./N.) in colloquial use of this tense.</p>";

			s = getPastTenseSpoken();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}
			html += "</table>";

			html += "<h3>Future Tense (Written)</h3>";
			html += "<h4 class=\"gloss\">will " + getEnglishInfinitive() + "</h4>";
			s = getFutureTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}

			html += "</table>";

			html += "<h3>Future Tense (Spoken)</h3>";
			html += "<h4 class=\"gloss\">will " + getEnglishInfinitive() + "</h4>";
			html += "<p>Note the use of the affirmative marker fe/mi (S./N.) in colloquial use of this tense.</p>";

			s = getFutureTenseSpoken();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}

			html += "</table>";



			html += "<h3>Conditional Tense (Written)</h3>";
			html += "<h4 class=\"gloss\">would " + getEnglishInfinitive() + "</h4>";
			s = getConditionalTense();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}
			html += "</table>";

			html += "<h3>Conditional Tense (Spoken)</h3>";
			html += "<h4 class=\"gloss\">would " + getEnglishInfinitive() + "</h4>";
			html += "<p>Note the use of the affirmative marker fe/mi (S./N.) in colloquial use of this tense.</p>";

			s = getConditionalTenseSpoken();
			html += "<table>";
			for ( j = 0; j < s.length; j++ ) {
				html += "<tr><td class=\"pronoun\">" + pronounsEnglish[ j ] + "</td>";
				html += "<td class=\"verb\">" + s[ j ] + "</td>";
				html += "</tr>";
			}
			html += "</table>";

			// The notes section appears only when notes is non-null and non-empty.
			if ( notes != null && notes.length() > 0 ) {
				html += "<h4>Notes</h4>";
				html += "<p>" + notes + "</p>";
			}

			html += "</body>";

			html += "</html>";
		}
		 catch (Exception e) {
	   	    	e.printStackTrace();
			 html  = "<html><head></head><body>";
			html += "<p>Error parsing verb table. Please go back and try again.</p>";
			 html+= "</body></html>";
	    }
		return html;
	}

	/**
	 * Delegates to the English helper with the raw infinitive, '|' marker included.
	 */
	private String getEnglishGerund() {
		return English.createEnglishGerund( englishInfinitive );
	}

	private String generateEnglishPastParticiple() {
		// A value already stored wins: first the participle, then the simple past; only when both
		// are null is a form generated and cached.
		if ( englishPastParticiple != null ) return englishPastParticiple;
		if ( englishSimplePast != null ) return englishSimplePast;
		String str = "";
		String remainder = "";
		// text after a '|' is kept unchanged after the generated form
		if ( englishInfinitive.contains( "|" )) {
			int pos = englishInfinitive.indexOf( "|" );
			str = englishInfinitive.substring( 0, pos );
			remainder = englishInfinitive.substring( pos + 1 );
		} else {
			str = englishInfinitive;
		}

		// A word ending in e takes just "d": "bake" gives "baked".
		if ( str.substring( str.length() - 1 ).equalsIgnoreCase( "e" )) {
			englishPastParticiple = str + "d";
		} else {
			String last = str.substring( str.length() - 1 );
			// Requires at least two characters; a one-letter word not ending in e throws here,
			// which getHTMLTable turns into its error page.
			String beforeLast = str.substring( str.length() - 2, str.length() - 1 );
			// "study" gives "studied", while "play" keeps its y because a is a vowel, giving
			// "played"; an uppercase vowel before y is not found in "aeiou".
			if ( last.equalsIgnoreCase( "y" ) && "aeiou".indexOf( beforeLast ) < 0 ) { // consonant + y becomes -ied
				englishPastParticiple = str.substring( 0, str.length() - 1 ) + "ied";
			} else {
				englishPastParticiple = str + "ed";
			}
		}
		if ( remainder != "" ) {
			englishPastParticiple += remainder;
		}
		return englishPastParticiple;
	}

}
