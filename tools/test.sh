#!/usr/bin/env bash
# Installs the Debian tools the build needs (aapt, android-framework-res, unzip) when missing,
# then builds and runs the tests. Extra arguments go to Maven, e.g. -Dtest=BuildSmokeTest.
# No -q: Surefire's "Tests run:" lines must be printed.
set -euo pipefail
cd "$(dirname "$0")/.."
need=()
command -v aapt >/dev/null || need+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || need+=(android-framework-res)
command -v unzip >/dev/null || need+=(unzip)
if [ ${#need[@]} -gt 0 ]; then
  apt-get update -q && DEBIAN_FRONTEND=noninteractive apt-get install -y -q "${need[@]}"
fi
exec mvn -B "$@" test
