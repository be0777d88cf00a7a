/*
 * Subtype of Event that adds no members beyond domain and eventType.
 */
package com.aldavio.cmplib.event

interface MonitoringEvent : Event {  }
