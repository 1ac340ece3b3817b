package ads.config;

/** The ads SDK's configuration that ComplianceManager.initialize takes; the NOIMPL build reads none of it. */
public interface AdsConfig {
}
