// Stand-in for the mediation ad SDK: the configuration of one ad placement.
package cm.tt.cmmediationchina.core.in;

public interface IMediationConfig {

    String adKey();
}
