/*
 * Timer job that asks the given traffic counter service to count traffic each time its Timer fires
 * it.
 */
package com.obdetia.americanread.util.download.services;

import java.util.TimerTask;

final class TrafficCounterTask extends TimerTask
{
	final TrafficCounterService service;

	TrafficCounterTask(TrafficCounterService trafficcounterservice)
	{
		super();
		service = trafficcounterservice;
	}

	public final void run()
	{
		service.countTraffic();
	}
}
