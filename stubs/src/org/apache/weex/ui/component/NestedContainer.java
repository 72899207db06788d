// Stand-in for Apache Weex (org.apache.weex), whose SDK and JS engine no reachable registry serves.
package org.apache.weex.ui.component;

/** A component that hosts a nested page instance. */
public interface NestedContainer {
}
