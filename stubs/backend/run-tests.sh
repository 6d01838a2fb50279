#!/usr/bin/env bash
# Runs the app's tests with the backend stand-in up (stopped after). Extra arguments go to mvn (e.g. -Dtest=X).
set -euo pipefail
cd "$(dirname "$0")/../.."
stubs/backend/stub.sh start
trap 'stubs/backend/stub.sh stop' EXIT
mvn -B test -Pstub "$@"
