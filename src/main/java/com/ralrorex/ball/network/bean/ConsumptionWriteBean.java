package com.ralrorex.ball.network.bean;

/**
 * Request body for using a decoration (DecorateContract only).
 */
public class ConsumptionWriteBean {
}
