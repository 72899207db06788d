// Stand-in for the broker's mobile account-opening SDK module (com.beldavia.app.sjkh), not served by any
// reachable registry: its entry screen, started with the same extras as the cfmmckh one, hosts the
// broker's H5 flow the same way.
package com.beldavia.app.sjkh;

import com.beldavia.app.cfmmckh.activity.BeldaviaMainActivity;

public class SjkhMainActivity extends BeldaviaMainActivity {
}
