package com.solrenor.rtq.comm.domain;

import java.io.Serializable;

/**
 * Closing summary of one instrument, kept by StaticDataCache under the instrument code.
 */
public class InstrumentClosingSummary implements Serializable {
    private static final long serialVersionUID = 1L;
}
