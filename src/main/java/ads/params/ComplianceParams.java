package ads.params;

/** A listener registered through ComplianceManager.addListener; the NOIMPL build calls none of it. */
public interface ComplianceParams {
}
