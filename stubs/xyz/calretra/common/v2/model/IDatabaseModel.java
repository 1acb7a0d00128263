// Stand-in for the ad SDK's common library: marks a model stored in SQLite (a table per
// class, a column per field).
package xyz.calretra.common.v2.model;

public interface IDatabaseModel {
}
