/*
 * Holds the preference key strings under which the default and selected input and output language
 * positions are stored; changing a value orphans entries already saved.
 */
package com.example.speaktranslate.classes;

/**
 * Constants used in the code.
 */
public class ConstantsVoice {

    public static String PREF_DEFAULT_INPUT_POSITION = "PREF_DEFAULT_INPUT_POSITION";
    public static String PREF_DEFAULT_OUTPUT_POSITION = "PREF_DEFAULT_OUTPUT_POSITION";
    public static String PREF_INPUT_LANG_POSITON = "pret_input";
    public static String PREF_OUTPUT_LANG_POSITON = "pref_output";


}
