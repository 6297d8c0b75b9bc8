/*
 * Builds a list of Verb objects from a pull-parser XML resource in one forward pass over its
 * events. Start tags open a new verb or a new set of person forms, text events hold the latest
 * text, and end tags store that text in the current verb. Parsing state lives in local variables,
 * so each call walks the parser from its current event to the end of the document. Results build
 * up in the public verbs list, which callers read after parse returns.
 */
package com.evdarex.verbblitz;

import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

public class ParseVerbs {
    /**
     * Consumed by parse: each call advances it, so a second parse finds the document already at
     * its end and adds nothing.
     */
    private XmlResourceParser xrp;

    /**
     * Verbs in document order; an entry is added only when its closing verb tag is reached.
     */
    public ArrayList<Verb> verbs;
    private enum Tense {PRESENT, PAST, PAST_NW, FUTURE, FUTURE_NW, CONDITIONAL, NONE};


    public ParseVerbs(XmlResourceParser xrp) {
        this.xrp = xrp;
        this.verbs = new ArrayList<>();
    }

    /**
     * Does nothing when no parser was given. On any exception the error is logged, parsing stops,
     * and verbs keeps every verb completed before the failure.
     */
    public void parse() {

        if (this.xrp == null) {
            return;
        }

        int event;
        String tagname = "";
        String text = "";
        // Running count of verb elements, so the first verb gets position 0, the second 1, and so
        // on, matching its index in verbs.
        int verb_no = 0;
        boolean inverb = false;

        Tense whichTense = Tense.NONE;
        Verb verb = null;

        // Slots 0 to 5 hold the forms from the fps, sps, tps, fpp, spp and tpp tags, in that
        // order.
        String forms[] = new String[6];

        try {
            Log.d("ParseVerbs", "trying to parse from xrp");

            // The event type is read before the first next call, so the event the parser is
            // already on is handled too.
            event = xrp.getEventType();

            while (event != XmlPullParser.END_DOCUMENT) {

                // Used only by the start and end tag cases, which are the events that carry a tag
                // name.
                tagname = xrp.getName();

                switch (event) {

                    case XmlPullParser.START_TAG:
                        String lctag = tagname.toLowerCase();


                        // A new Verb replaces any earlier one; fields set by end tags go to this
                        // object until the next verb tag opens.
                        if (tagname.equalsIgnoreCase("verb")) {
                            inverb = true;
                            verb = new Verb();
                            verb.position = verb_no;
                            verb_no++;
                        }
                        // Each tense tag starts a fresh array rather than clearing the old one,
                        // because the array given to the previous tense is stored in that verb and
                        // would otherwise be overwritten.
                        if (lctag.equalsIgnoreCase("past")) {
                            whichTense = Tense.PAST;
                            forms = new String[6];
                        }
                        if (lctag.equalsIgnoreCase("past_nw")) {
                            whichTense = Tense.PAST;
                            forms = new String[6];
                        }
                        if (lctag.equalsIgnoreCase("future")) {
                            whichTense = Tense.FUTURE;
                            forms = new String[6];
                        }
                        if (lctag.equalsIgnoreCase("future_nw")) {
                            whichTense = Tense.FUTURE_NW;
                            forms = new String[6];
                        }
                        if (lctag.equalsIgnoreCase("conditional")) {
                            whichTense = Tense.CONDITIONAL;
                            forms = new String[6];
                        }
                        // Cleared on every start tag, so an element with no text ends with an
                        // empty string instead of the text of the element before it.
                        text = "";
                        break;

                    case XmlPullParser.TEXT:
                        // Only the latest text event is kept; the end tag that follows reads it.
                        text = xrp.getText();
                        break;

                    case XmlPullParser.END_TAG:
                        String lctag2 = tagname.toLowerCase();

                        // End tags outside a verb element are ignored, so document-level tags
                        // never touch a null verb.
                        if (inverb) {
                            if (tagname.equalsIgnoreCase("verb")) {
                                inverb = false;
                                verbs.add(verb);
                            }

                            // The infinitive text also becomes the verb's key.
                            if (lctag2.equalsIgnoreCase("infinitive")) {
                                verb.setInfinitive(text);
                                verb.setKey(text);
                            }

                            if (lctag2.equalsIgnoreCase("root")) {
                                verb.setRoot(text);
                            }

                            if (lctag2.equalsIgnoreCase("english_inf")) {
                                verb.setEnglishInfinitive(text);
                            }

                            if (lctag2.equalsIgnoreCase("english_inf_extra")) {
                                verb.englishInfinitiveExtra = text;
                            }

                            if (lctag2.equalsIgnoreCase("english_simple_past")) {
                                verb.setEnglishSimplePast(text);
                            }

                            if (lctag2.equalsIgnoreCase("english_past_participle")) {
                                verb.setEnglishPastParticiple(text);
                            }

                            if (lctag2.equalsIgnoreCase("past_participle")) {
                                verb.setPastParticiple(text);
                            }

                            // The closing tense tag stores the array filled by the person tags
                            // inside it; for example, <past><fps>x</fps></past> leaves x in slot 0
                            // and null in the other five.
                            if (lctag2.equalsIgnoreCase("past")) {
                                verb.setIrregularPastTense(forms);
                            }

                            if (lctag2.equalsIgnoreCase("future")) {
                                verb.setIrregularFutureTense(forms);
                            }

                            if (lctag2.equalsIgnoreCase("past_nw")) {
                                verb.setIrregularPastTenseNW(forms);
                            }

                            if (lctag2.equalsIgnoreCase("future_nw")) {
                                verb.setIrregularFutureTenseNW(forms);
                            }

                            if (lctag2.equalsIgnoreCase("conditional")) {
                            }

                            if (lctag2.equalsIgnoreCase("verbal_noun")) {
                                verb.setVerbalNoun(text);
                            }

                            if (lctag2.equalsIgnoreCase("notes")) {
                                verb.setNotes(text);
                            }

                            // Person tags write into whichever array the last tense start tag
                            // created.
                            if (lctag2.equalsIgnoreCase("fps")) {
                                forms[0] = text;
                            }

                            if (lctag2.equalsIgnoreCase("sps")) {
                                forms[1] = text;
                            }

                            if (lctag2.equalsIgnoreCase("tps")) {
                                forms[2] = text;
                            }

                            if (lctag2.equalsIgnoreCase("fpp")) {
                                forms[3] = text;
                            }

                            if (lctag2.equalsIgnoreCase("spp")) {
                                forms[4] = text;
                            }

                            if (lctag2.equalsIgnoreCase("tpp")) {
                                forms[5] = text;
                            }
                        }
                        break;
                }
                // Advances to the next event; the loop ends when it returns END_DOCUMENT.
                event = xrp.next();
            }
            Log.d("ParseVerbs", "parser finished with " + verbs.size() + " verbs");


        } catch (Exception e) {
            // The exception is caught here instead of being passed to the caller.
            Log.e("ParseVerbs", "Error parsing verbs.");
            e.printStackTrace();
        }
    }


}
