// Stand-in for Google Mobile Ads' reward item (renamed; a type only here).
package adrewards;

public interface EarnedReward {
}
