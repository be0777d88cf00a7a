package com.aldavio.cmplib.event
