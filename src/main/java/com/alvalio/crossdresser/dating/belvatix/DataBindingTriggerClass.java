package com.alvalio.crossdresser.dating.belvatix;

/**
 * Empty marker class.
 */
public class DataBindingTriggerClass {
}
