#!/usr/bin/env bash
# Weaving step, run by Maven at process-classes: ajc weaves the aspect of cn.tellazo.aspectj
# (@SingleClick) into the project's compiled classes that carry the annotation.
set -euo pipefail
cd "$(dirname "$0")/../target"
rm -rf weave-in && mkdir weave-in
(cd classes && grep -rl --include='*.class' 'cn/tellazo/aspectj/singelclick/SingleClick' cn | sort -u \
  | xargs -r cp --parents -t ../weave-in)
java -cp tools/aspectjtools.jar org.aspectj.tools.ajc.Main -1.8 -showWeaveInfo -inpath weave-in \
  -cp "classes:$(cat classpath.txt)" -d classes
