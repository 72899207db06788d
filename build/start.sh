#!/usr/bin/env bash
# The app's start (README, "Start"): builds the app, then starts it under Robolectric (the manifest's application)
# and prints what it initialised and shows.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -ntp -q test -Dtest=AppStartTest -Dtest.redirect=false
