/*
 * Looks up an object by bean name; callers cast the untyped result.
 */
package com.solrenor.rtq.comm;

public interface ApplicationContext {
    public Object getBean(String beanName);
}
