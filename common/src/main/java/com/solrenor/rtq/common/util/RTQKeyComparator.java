/*
 * Orders string-array keys, first by array length and then by the first, second and third elements
 * in turn.
 */
package com.solrenor.rtq.common.util;

import java.util.Comparator;

public class RTQKeyComparator implements Comparator
{
    /**
     * Elements past the third are ignored, so two four-element keys that differ only in the fourth
     * compare as 0.
     */
    public static int compare(String[] a1, String[] a2)
    {
        if(a1.length == a2.length)
        {
            // A null first element sorts before a non-null one. Two nulls pass the reference check
            // below and count as equal.
            if(a1[0] == null && a2[0] != null)
                return -1;
            if(a2[0] == null && a1[0] != null)
                return 1;
                
            // For example, {"XHKG","OMDC"} against {"XSSC","OMDC"} returns the negative result of
            // "XHKG".compareTo("XSSC") and never reaches the second element.
            if(a1[0] == a2[0] || a1[0].compareTo(a2[0]) == 0)
            {
                int len = a1.length;
                if(len>=2)
                {
                    if(a1[1].compareTo(a2[1]) == 0)
                    {
                        if(len>=3)
                        {
                            if(a1[2].compareTo(a2[2]) == 0)
                                return 0;
                            else
                                return a1[2].compareTo(a2[2]);
                        }
                        else
                            return 0;
                    }
                    else
                        return a1[1].compareTo(a2[1]);
                }
                else
                    return 0;
            }
            else
                return a1[0].compareTo(a2[0]);
        }
        else
            return a1.length-a2.length;
    }
    
    /**
     * Both arguments must be String arrays, or the cast throws ClassCastException.
     */
    public int compare(Object o1, Object o2)
    {
        return compare((String [])o1, (String [])o2);
    }
}
