// Stand-in for redmadrobot inputmask (com.redmadrobot.inputmask), which no registry serves: how a
// mask is chosen among several; this stand-in applies the one primary mask whatever is chosen.
package com.redmadrobot.inputmask.helper;

public enum AffinityCalculationStrategy {
    WHOLE_STRING,
    PREFIX,
    CAPACITY,
    EXTRACTED_VALUE_CAPACITY
}
