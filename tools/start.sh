#!/usr/bin/env bash
# The program's start under Robolectric (its host here): builds the manifest's launcher activity,
# which creates the Application the manifest names, against the backend stand-in, follows it to the
# screen it leads to, and writes screenshots under target/screenshots/.
set -euo pipefail
cd "$(dirname "$0")/.."
bash tools/test.sh "$@" -Dtest=StartTest -Dsurefire.failIfNoSpecifiedTests=false
ls target/screenshots/
