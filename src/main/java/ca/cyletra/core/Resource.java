/*
 * Holds a status with optional data and an error in final fields; the static factories choose the
 * status, and only error stores a throwable.
 */
package ca.cyletra.core;

public class Resource<T> {
  public final Status status;
  public final T data;
  public final Throwable throwable;

  private Resource(Status status, T data, Throwable throwable) {
    this.status = status;
    this.data = data;
    this.throwable = throwable;
  }

  public static <T> Resource<T> success(T data) {
    return new Resource<>(Status.SUCCESS, data, null);
  }

  /**
   * The throwable comes first here, unlike the constructor's argument order.
   */
  public static <T> Resource<T> error(Throwable throwable, T data) {
    return new Resource<>(Status.ERROR, data, throwable);
  }

  public static <T> Resource<T> loading(T data) {
    return new Resource<>(Status.LOADING, data, null);
  }

  public enum Status { SUCCESS, ERROR, LOADING }
}
