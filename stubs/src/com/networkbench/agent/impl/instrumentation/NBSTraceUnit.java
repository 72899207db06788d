// Stand-in for the Tingyun (NetworkBench) APM agent (com.networkbench.agent.impl), not served by any reachable
// registry. The type of the "_nbs_trace" field the agent weaves into activities and fragments.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
