/*
 * Single-method callback through which a caller asks its implementer to run closeSearch.
 */
package co.evdator.doctor.HealthTips;

public interface BackClickInterface
{
	void closeSearch();
}
