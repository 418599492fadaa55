package com.ralrorex.ball.base;

/**
 * The presenter side of a contract.
 */
public interface IBasePresenter {
}
