#!/usr/bin/env bash
# Starts the app under Robolectric for a person: launches the launcher activity (or the one given as $2),
# runs the steps in $1 (see src/test/java/app/AppDriver.java), prints what it is asked to and writes PNGs
# to target/screens/.   e.g.  build/run-app.sh 'tree;shot:start'
# Builds first when a source changed since the last build; runs may go on side by side (a build waits for them).
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-tree;shot:launcher}"
activity="${2:-}"
mkdir -p target
exec 9>target/.run-app.lock
stale() { [ ! -e target/.run-app.built ] || [ -n "$(find pom.xml build src stubs -newer target/.run-app.built -print -quit)" ]; }
flock -s 9
if stale; then
  flock -x 9
  if stale; then mvn -B -q test-compile; touch target/.run-app.built; fi
  flock -s 9
fi
mvn -B -q surefire:test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false -Dapp.steps="$steps" ${activity:+-Dapp.activity="$activity"}
ls -1 target/screens/*.png 2>/dev/null || true
