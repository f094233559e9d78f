#!/usr/bin/env bash
# Starts the app under Robolectric for a person: launches the launcher activity (or the one given as $2),
# runs the steps in $1 (see src/test/java/app/AppDriver.java), prints what it is asked to and writes PNGs
# to target/screens/.   e.g.  build/run-app.sh 'tree;shot:start'
set -euo pipefail
cd "$(dirname "$0")/.."
steps="${1:-tree;shot:launcher}"
activity="${2:-}"
mvn -B -q test -Dtest=AppDriver -Dsurefire.failIfNoSpecifiedTests=false -Dapp.steps="$steps" ${activity:+-Dapp.activity="$activity"}
ls -1 target/screens/*.png 2>/dev/null || true
