/*
 * Checks Verb on objects built by hand, without the parser: Welsh mutation and roots, irregular
 * and dialect overrides, short forms, and the English sentences Verb builds through English.
 * Sentence lists hold six persons per tense, so each sentence sits at six times its tense block
 * plus its person.
 */
package com.evdarex.verbblitz;

import org.junit.Test;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Verb's public calls, with the English that they build through English.
 */
public class VerbTest {

	private static Verb verb( String infinitive, String english ) {
		Verb v = new Verb();
		v.setInfinitive( infinitive );
		v.setKey( infinitive );
		v.setEnglishInfinitive( english );
		return v;
	}

	private static Verb canu() {
		Verb v = verb( "canu", "sing" );
		v.setEnglishSimplePast( "sang" );
		v.setEnglishPastParticiple( "sung" );
		return v;
	}

	@Test
	public void softMutation() {
		Verb v = new Verb();
		assertEquals( "ganais i", v.softMutation( "canais i" ));
		assertEquals( "brynais i", v.softMutation( "prynais i" ));
		assertEquals( "dalais i", v.softMutation( "talais i" ));
		assertEquals( "welais i", v.softMutation( "gwelais i" ));
		assertEquals( "fwytais i", v.softMutation( "bwytais i" ));
		assertEquals( "feddyliais i", v.softMutation( "meddyliais i" ));
		assertEquals( "ddysgais i", v.softMutation( "dysgais i" ));
		assertEquals( "lenwais i", v.softMutation( "llenwais i" ));
		assertEquals( "redais i", v.softMutation( "rhedais i" ));
		// ch stays as it is, so the c to g rule must not fire on it.
		assertEquals( "chwaraeais i", v.softMutation( "chwaraeais i" ));
	}

	@Test
	public void rootDropsAFinalVowelOnly() {
		// Only a final vowel goes: canu gives can, and gweld stays whole.
		assertEquals( "can", verb( "canu", "sing" ).getRoot());
		assertEquals( "gweld", verb( "gweld", "see" ).getRoot());
	}

	@Test
	public void irregularFormsOverrideAndNorthernOnesWinInTheNorth() {
		Verb mynd = verb( "mynd", "go" );
		mynd.setIrregularPastTense( new String[] { "es i", "est ti", "aeth e/hi", "aethon ni", "aethoch chi", "aethon nhw" });
		mynd.setIrregularPastTenseNW( new String[] { "es i", "est ti", "aeth o/hi", "aethon ni", "aethoch chi", "aethon nhw" });
		// Entry 4 is null, so the regular form built on the root mynd is used there.
		mynd.setIrregularFutureTense( new String[] { "a' i", "ei di", "aiff e/hi", "", null, "ân nhw" });
		assertEquals( "aeth e/hi", mynd.getPastTense()[ 2 ]);
		assertEquals( "aiff e/hi", mynd.getFutureTense()[ 2 ]);
		assertEquals( "myndwch chi", mynd.getFutureTense()[ 4 ]);
		// The north takes the NW past, but with no NW future the southern irregular future stays.
		mynd.southWales = false;
		assertEquals( "aeth o/hi", mynd.getPastTense()[ 2 ]);
		assertEquals( "aiff e/hi", mynd.getFutureTense()[ 2 ]);
	}

	@Test
	public void northernShortAndBareForms() {
		Verb v = canu();
		// Long forms are used unless preferShortForms is set; then the first person shortens in
		// the imperfect and pluperfect, while Roedd stays.
		assertEquals( "Roeddwn i'n canu", v.getImperfectTense()[ 0 ]);
		v.preferShortForms = true;
		assertEquals( "Ro'n i'n canu", v.getImperfectTense()[ 0 ]);
		assertEquals( "Roedd e / hi'n canu", v.getImperfectTense()[ 2 ]);
		assertEquals( "Ro'n i wedi canu", v.getPluperfectTense()[ 0 ]);

		// In the north the third person takes o, the past ends in -es, and spoken forms lead with
		// mi plus a soft mutation.
		v.southWales = false;
		assertEquals( "Mae o / hi'n canu", v.getPresentTense()[ 2 ]);
		assertEquals( "canes i", v.getPastTense()[ 0 ]);
		assertEquals( "mi ganes i", v.getPastTenseSpoken()[ 0 ]);
		assertEquals( "mi ganith o/hi", v.getFutureTenseSpoken()[ 2 ]);

		Verb bod = verb( "bod", "be" );
		// bod takes bare forms, with no 'n and infinitive after them.
		assertEquals( "(Ry)dw i", bod.getPresentTense()[ 0 ]);
		assertEquals( "Roedd e / hi", bod.getImperfectTense()[ 2 ]);
		assertEquals( "basai fe/hi", bod.getConditionalTense()[ 2 ]);
	}

	@Test
	public void doubledLettersCollapseInTheFuture() {
		Verb v = verb( "llenwi", "fill" );
		// Doubled letters collapse: the first plural is llenwn, while the second singular keeps
		// the i.
		assertEquals( "llenwn ni", v.getFutureTense()[ 3 ]);
		assertEquals( "llenwi di", v.getFutureTense()[ 1 ]);
	}

	@Test
	public void sentencesPairWelshWithEnglish() {
		Verb v = canu();
		ArrayList<String> welsh = v.createAllPossibleSentences( false );
		ArrayList<String> english = v.createAllPossibleSentences( true );
		// The blocks asserted here start at 0 present, 6 past, 18 perfect, 24 imperfect and 30
		// conditional, and Welsh and English share each index.
		assertEquals( 36, welsh.size());
		assertEquals( 36, english.size());
		assertEquals( "Mae e / hi'n canu", welsh.get( 2 ));
		assertEquals( "he/she sings", english.get( 2 ));
		assertEquals( "canais i", welsh.get( 6 ));
		assertEquals( "I sang", english.get( 6 ));
		assertEquals( "Mae e / hi wedi canu", welsh.get( 20 ));
		assertEquals( "he/she has sung", english.get( 20 ));
		assertEquals( "Roeddwn i'n canu", welsh.get( 24 ));
		assertEquals( "I was singing", english.get( 24 ));
		assertEquals( "you (pl.) would sing", english.get( 34 ));

		// For pick| up only pick is inflected, and ' up' is appended to each form.
		ArrayList<String> pickUp = verb( "codi", "pick| up" ).createAllPossibleSentences( true );
		assertEquals( "he/she picks up", pickUp.get( 2 ));
		assertEquals( "I picked up", pickUp.get( 6 ));
		assertEquals( "I have picked up", pickUp.get( 18 ));
	}

	@Test
	public void englishInflectionRules() {
		ArrayList<String> be = verb( "bod", "be" ).createAllPossibleSentences( true );
		assertEquals( "I am", be.get( 0 ));
		assertEquals( "he/she is", be.get( 2 ));
		// be keeps its e in the gerund because the stem has just two letters, giving being.
		assertEquals( "I was being", be.get( 24 ));
		Verb bod = verb( "bod", "be" );
		bod.setEnglishSimplePast( "was" );
		be = bod.createAllPossibleSentences( true );
		assertEquals( "he/she was", be.get( 8 ));
		assertEquals( "they were", be.get( 11 ));

		assertEquals( "he/she goes", verb( "mynd", "go" ).createAllPossibleSentences( true ).get( 2 ));
		assertEquals( "he/she has", verb( "cael", "have" ).createAllPossibleSentences( true ).get( 2 ));
		// A consonant before y gives ies and ied; play, with a vowel before y, just adds s and ed.
		ArrayList<String> carry = verb( "cario", "carry" ).createAllPossibleSentences( true );
		assertEquals( "he/she carries", carry.get( 2 ));
		assertEquals( "I carried", carry.get( 6 ));
		assertEquals( "he/she plays", verb( "chwarae", "play" ).createAllPossibleSentences( true ).get( 2 ));
		assertEquals( "I played", verb( "chwarae", "play" ).createAllPossibleSentences( true ).get( 6 ));
		assertEquals( "I moved", verb( "symud", "move" ).createAllPossibleSentences( true ).get( 6 ));

		// make drops its e, see keeps ee, lie turns ie to y, run doubles n after its one vowel,
		// get| up doubles t, and play, ending in y, doubles nothing.
		assertEquals( "I was making", verb( "gwneud", "make" ).createAllPossibleSentences( true ).get( 24 ));
		assertEquals( "I was seeing", verb( "gweld", "see" ).createAllPossibleSentences( true ).get( 24 ));
		assertEquals( "I was lying", verb( "gorwedd", "lie" ).createAllPossibleSentences( true ).get( 24 ));
		assertEquals( "I was running", verb( "rhedeg", "run" ).createAllPossibleSentences( true ).get( 24 ));
		assertEquals( "I was getting up", verb( "codi", "get| up" ).createAllPossibleSentences( true ).get( 24 ));
		assertEquals( "I was playing", verb( "chwarae", "play" ).createAllPossibleSentences( true ).get( 24 ));
	}

	@Test
	public void testDumpHoldsSpokenFormsAndKeepsTheDialect() {
		Verb v = canu();
		String dump = v.test();
		// test() writes the spoken forms of both dialects under their tags and leaves southWales
		// as it found it.
		assertTrue( dump.contains( "<conditional_spoken>\n\t\t<fps>fe faswn i'n canu</fps>" ));
		assertTrue( dump.contains( "<conditional_spoken_nw>\n\t\t<fps>mi faswn i'n canu</fps>" ));
		assertTrue( dump.contains( "<past_spoken_nw>\n\t\t<fps>mi ganes i</fps>" ));
		assertTrue( v.southWales );

		v.southWales = false;
		v.test();
		assertFalse( v.southWales );
	}
}
