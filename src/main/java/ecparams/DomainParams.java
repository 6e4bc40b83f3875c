/*
 * Final concrete form of DomainParamsBase, adding nothing.
 */
package ecparams;

public final class DomainParams extends DomainParamsBase {
}
